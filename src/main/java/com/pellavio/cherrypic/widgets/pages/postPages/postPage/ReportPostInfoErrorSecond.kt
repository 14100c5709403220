/*
 * Sends a mode-specific post-info error message to the error callback.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.mode.EModePostPageQuery

class ReportPostInfoErrorSecond(
    private val viewModel: PostViewModel,
    private val onError: (String) -> Unit
) {
    operator fun invoke() {
        // The strings come from the view model's application context, with BEST selecting the
        // best-post text and any other mode the generic text.
        if(viewModel.postQuery.mode == EModePostPageQuery.BEST){
            onError(viewModel.appContext.getString(R.string.message_api_get_best_post_info_error))
        }
        else {
            onError(viewModel.appContext.getString(R.string.message_api_get_post_info_error))
        }
    }
}
