/*
 * Negates the ticket-purchased flag in place on each call, and Compose readers of that state see
 * the new value.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.myMembership.page.view

import androidx.compose.runtime.MutableState

internal class TogglePurchasedMembershipTicket(
    private val purchasedMembershipTicket: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        purchasedMembershipTicket.value = !purchasedMembershipTicket.value
    }
}
