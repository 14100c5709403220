/*
 * When invoked, this resolves the canvas-file-lost error string from the view model's appContext
 * and passes the resulting text to onError.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import com.pellavio.cherrypic.R

internal class CanvasFileLostErrorNotifier(
    private val viewModel: UploadViewModel,
    private val onError: (String) -> Unit,
) {

    suspend operator fun invoke() {
        val message = viewModel.appContext.getString(R.string.message_client_canvas_file_is_lost_error)
        onError(message)
    }
}
