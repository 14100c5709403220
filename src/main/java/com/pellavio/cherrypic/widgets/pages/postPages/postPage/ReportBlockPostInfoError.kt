/*
 * Resolves the block-post-info error string through the view model's application context and sends
 * it to the error callback.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.R

class ReportBlockPostInfoError(
    private val onError: (String) -> Unit,
    private val viewModel: PostViewModel
) {
    operator fun invoke() {
        onError(viewModel.appContext.getString(R.string.message_api_get_block_post_info_error))
    }
}
