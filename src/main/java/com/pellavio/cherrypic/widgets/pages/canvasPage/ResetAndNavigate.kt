/*
 * Clears the upload view model's uploaded post id before navigating to the post with newPostId,
 * which is fixed at construction.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.widgets.pages.canvasPage.views.UploadViewModel

class ResetAndNavigate(
    private val uploadViewModel: UploadViewModel,
    private val navigateToPost: (Long) -> Unit,
    private val newPostId: Long
) {
    operator fun invoke() {
        uploadViewModel.resetUploadedPostId()
        navigateToPost(newPostId)
    }
}
