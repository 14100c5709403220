package com.pellavio.cherrypic.widgets.pages.canvasPage.views.dialog.uploadDialog

import com.pellavio.cherrypic.widgets.pages.canvasPage.views.UploadViewModel

/**
 * 사용자 목록의 검색어 변경을 UploadViewModel 에 전달하는 콜백.
 */
class PostUploadDialog5SearchWord(private val receiver: UploadViewModel) : (String) -> Unit {
    /**
     * Forwards each search word change unchanged.
     */
    override fun invoke(p0: String) {
        receiver.setSearchWord(p0)
    }
}
