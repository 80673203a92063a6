/*
 * Suspending job that passes a nullable Uri to the source's handler and returns nothing.
 */
package app.intent

import android.net.Uri

internal class UriJob(
    private val source: JobSource,
    private val uri: Uri?,
) {
    suspend fun run(): Unit {
        source.handler.handleUri(uri)
    }
}
