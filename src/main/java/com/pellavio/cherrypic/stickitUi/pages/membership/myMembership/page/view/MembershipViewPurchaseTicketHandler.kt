/*
 * Wraps a purchase callback so it runs only when the Boolean argument is true, and false does
 * nothing.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.myMembership.page.view

/**
 * 확인된 클릭에서 구독권 구매를 호출합니다.
 */
private class MembershipViewPurchaseTicketHandler(
    private val purchaseSubscriptionTicket: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            purchaseSubscriptionTicket()
        }
    }
}
