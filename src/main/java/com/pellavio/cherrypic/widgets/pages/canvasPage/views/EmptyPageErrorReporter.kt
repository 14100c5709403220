/*
 * When invoked, this fetches the empty-page-not-uploaded error string through the view model's
 * appContext and passes it to onError.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import com.pellavio.cherrypic.R

internal class EmptyPageErrorReporter(
    private val viewModel: UploadViewModel,
    private val onError: (String) -> Unit,
) {

    suspend operator fun invoke() {
        onError(viewModel.appContext.getString(R.string.message_client_canvas_empty_page_is_not_uploaded_error))
    }
}
