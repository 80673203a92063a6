/*
 * Maps the stored kind to a new service built on the constructor's context: 0 gives
 * DefaultService, 1 TickService, any other value IntentService; invoke ignores its argument.
 */
package app.factory

import android.content.Context
import workers.IntentService
import workers.TickService

internal class ServiceFactory(
    private val context: Context,
    private val kind: Int,
) : Function1<Context, Any> {
    override fun invoke(p1: Context): Any = when (kind) {
        0 -> DefaultService(context)
        1 -> TickService(context)
        else -> IntentService(context)
    }
}
