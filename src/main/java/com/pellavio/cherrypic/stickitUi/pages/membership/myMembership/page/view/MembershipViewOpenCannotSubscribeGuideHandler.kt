package com.pellavio.cherrypic.stickitUi.pages.membership.myMembership.page.view

/**
 * 확인된 클릭에서 가입 불가 안내 열기를 호출합니다.
 */
private class MembershipViewOpenCannotSubscribeGuideHandler(
    private val openCannotSubscribeGuide: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        // A false argument means the click was not confirmed, so the cannot-subscribe guide stays
        // closed.
        if (confirmed) {
            openCannotSubscribeGuide()
        }
    }
}
