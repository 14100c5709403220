package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

/**
 * 내 게스트북 정보 팝업을 보여주는 콜백 클래스입니다.
 */
internal class ShowManagePopupOpen(
    private val showGuestBookManagePopup: (Boolean) -> Unit,
) : () -> Unit {
    /**
     * Passing true shows the manage popup.
     */
    override fun invoke() = showGuestBookManagePopup(true)
}
