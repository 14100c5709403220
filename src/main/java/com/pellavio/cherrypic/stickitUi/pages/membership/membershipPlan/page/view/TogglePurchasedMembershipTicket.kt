package com.pellavio.cherrypic.stickitUi.pages.membership.membershipPlan.page.view

import androidx.compose.runtime.MutableState

/**
 * 멤버십 이용권 보유 상태를 반전시키는 미리보기 이벤트 핸들러.
 */
internal class TogglePurchasedMembershipTicket(
    private val purchasedMembershipTicket: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        // Flips ticket ownership; this feeds both the ticket branch of the status derivation and
        // usingMembership.
        purchasedMembershipTicket.value = !purchasedMembershipTicket.value
    }
}
