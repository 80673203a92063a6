package preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * Wraps [transform] so that the [MutablePreferences] it returns is frozen before it is handed back.
 */
fun setFlag(transform: suspend (Preferences) -> Preferences): suspend (Preferences) -> Preferences = { preferences ->
    val transformed = transform(preferences)
    (transformed as MutablePreferences).freeze()
    transformed
}
