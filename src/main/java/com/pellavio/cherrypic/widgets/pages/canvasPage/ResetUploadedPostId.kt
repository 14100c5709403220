/*
 * Clears the uploaded post id on the upload view model without navigating anywhere.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.widgets.pages.canvasPage.views.UploadViewModel

class ResetUploadedPostId(
    private val uploadViewModel: UploadViewModel
) {
    operator fun invoke(){
        uploadViewModel.resetUploadedPostId()
    }
}
