package com.pellavio.cherrypic.stickitUi.pages.membership.myMembership.page.view

/**
 * 확인된 클릭에서 플레이 스토어 구독 화면 열기를 호출합니다.
 */
private class MembershipViewOpenPlayStoreHandler(
    private val openPlayStoreSubscription: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        // A false argument means the click was not confirmed, so nothing runs and the callback is
        // skipped.
        if (confirmed) {
            openPlayStoreSubscription()
        }
    }
}
