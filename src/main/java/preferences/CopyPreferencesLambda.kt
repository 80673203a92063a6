package preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * Wraps [block] so that it runs on an unfrozen copy of the given [Preferences]; the copy is returned.
 */
fun copyPreferences(block: suspend MutablePreferences.() -> Unit): suspend (Preferences) -> Preferences = { preferences ->
    val copy = MutablePreferences(LinkedHashMap(preferences.asMap()), false)
    copy.block()
    copy
}
