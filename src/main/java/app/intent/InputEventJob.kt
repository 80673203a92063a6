/*
 * Suspending job that forwards a nullable Uri and a nullable input event to the source's handler.
 */
package app.intent

import android.net.Uri
import android.view.InputEvent

internal class InputEventJob(
    private val source: JobSource,
    private val uri: Uri?,
    private val value: InputEvent?,
) {
    suspend fun run(): Unit {
        source.handler.handleInputEvent(uri, value)
    }
}
