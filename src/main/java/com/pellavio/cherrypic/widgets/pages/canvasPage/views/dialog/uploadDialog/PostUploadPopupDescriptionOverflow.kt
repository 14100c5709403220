package com.pellavio.cherrypic.widgets.pages.canvasPage.views.dialog.uploadDialog

import android.content.Context
import com.pellavio.cherrypic.data.test.getDescriptionOverflowMessage

/**
 * 설명 글자 수 초과 시 오류 메시지를 onError 로 전달하는 콜백.
 */
class PostUploadPopupDescriptionOverflow(
    private val onError: (String) -> Unit,
    private val context: Context
) : (Int) -> Unit {
    /**
     * The message is built from the count over the limit and sent to onError on each call.
     */
    override fun invoke(currentLength: Int) {
        onError(getDescriptionOverflowMessage(context, currentLength))
    }
}
