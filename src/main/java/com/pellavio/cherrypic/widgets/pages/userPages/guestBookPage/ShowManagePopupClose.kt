package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

/**
 * 내 게스트북 정보 팝업을 닫는 콜백 클래스입니다.
 */
internal class ShowManagePopupClose(
    private val showGuestBookManagePopup: (Boolean) -> Unit,
) : () -> Unit {
    /**
     * Passing false hides the manage popup.
     */
    override fun invoke() = showGuestBookManagePopup(false)
}
