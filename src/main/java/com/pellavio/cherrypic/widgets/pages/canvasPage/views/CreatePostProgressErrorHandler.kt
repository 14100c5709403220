/*
 * First sets the view model's upload progress to 1F, then forwards the given error message to
 * onError.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

internal class CreatePostProgressErrorHandler(
    private val viewModel: UploadViewModel,
    private val onError: (String) -> Unit,
) {

    operator fun invoke(it: String) {
        viewModel._uploadProgress.value = 1F
        onError(it)
    }
}
