/*
 * On invocation, this looks up the canvas-file-lost message through the view model's appContext
 * and hands the string to onError.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import com.pellavio.cherrypic.R

internal class CanvasFileLostErrorReporter(
    private val viewModel: UploadViewModel,
    private val onError: (String) -> Unit,
) {

    suspend operator fun invoke() {
        onError(viewModel.appContext.getString(R.string.message_client_canvas_file_is_lost_error))
    }
}
