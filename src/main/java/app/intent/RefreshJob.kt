/*
 * Suspending job that asks the source's handler to refresh and returns whatever it gives back.
 */
package app.intent

internal class RefreshJob(
    private val source: JobSource,
) {
    suspend fun run(): Any? {
        return source.handler.refresh()
    }
}
