package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

/**
 * 게스트북 사용불가 보관함 클릭시 본인 유저페이지이면 관리 팝업을 엽니다.
 */
internal class UnavailableGuestbookClickAction(
    private val viewModel: GuestBookViewModel,
    private val ownerUserId: Long,
    private val showGuestBookManagePopup: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The owner check doesn't test login. A null selfUserId never equals ownerUserId, so the
        // popup stays closed.
        if (viewModel.selfUserId.value == ownerUserId) {
            showGuestBookManagePopup(true)
        }
    }
}
