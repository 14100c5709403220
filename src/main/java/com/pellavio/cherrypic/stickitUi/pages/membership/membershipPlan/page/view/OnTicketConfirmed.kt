/*
 * Adapts purchaseSubscriptionTicket into a Boolean callback that runs it only on true.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.membershipPlan.page.view

fun onTicketConfirmed(
    purchaseSubscriptionTicket: () -> Unit,
): (Boolean) -> Unit =
    { confirmed: Boolean ->
        if (confirmed) {
            purchaseSubscriptionTicket()
        }
    }
