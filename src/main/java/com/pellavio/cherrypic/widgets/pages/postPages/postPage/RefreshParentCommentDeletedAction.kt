/*
 * Reports a deleted parent comment by sending the localized deleted-comment string, read through
 * the view model's app context, to the error callback.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.R

suspend fun refreshParentCommentDeletedAction(onError: (String) -> Unit, viewModel: PostViewModel) {
    onError(viewModel.appContext.getString(R.string.post_page_deleted_comment))
}
