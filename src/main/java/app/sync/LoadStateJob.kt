/*
 * Suspending job that hands its load request to the sync service's handler and returns the answer.
 */
package app.sync

import workers.LoadRequest

internal class LoadStateJob(
    private val service: SyncService,
    private val request: LoadRequest,
) {
    suspend fun run(): Any? {
        return service.handler.load(request)
    }
}
