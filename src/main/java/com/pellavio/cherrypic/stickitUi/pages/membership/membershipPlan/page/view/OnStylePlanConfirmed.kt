/*
 * Adapts purchasePlan into a Boolean callback that runs it only on true.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.membershipPlan.page.view

fun onStylePlanConfirmed(
    purchasePlan: () -> Unit,
): (Boolean) -> Unit =
    { confirmed: Boolean ->
        if (confirmed) {
            purchasePlan()
        }
    }
