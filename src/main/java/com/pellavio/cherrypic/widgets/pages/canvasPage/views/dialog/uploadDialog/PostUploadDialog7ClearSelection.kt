/*
 * Adapts UploadViewModel.clearUserSelection to a () -> Unit; each call clears the selection held
 * by the same receiver instance.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views.dialog.uploadDialog

import com.pellavio.cherrypic.widgets.pages.canvasPage.views.UploadViewModel

/**
 * 사용자 선택을 초기화하는 콜백.
 */
class PostUploadDialog7ClearSelection(private val receiver: UploadViewModel) : () -> Unit {
    override fun invoke() {
        receiver.clearUserSelection()
    }
}
