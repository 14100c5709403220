/*
 * Adapts a start-subscription callback to a Boolean listener, where true runs it once and false is
 * ignored.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.myMembership.page.view

/**
 * 확인된 클릭에서 구독 시작을 호출합니다.
 */
private class MembershipViewStartSubscriptionHandler(
    private val startSubscription: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            startSubscription()
        }
    }
}
