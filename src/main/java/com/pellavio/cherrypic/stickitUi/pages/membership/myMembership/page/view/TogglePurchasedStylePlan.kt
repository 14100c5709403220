/*
 * Inverts the style-plan purchase flag held in the given MutableState each time it is called.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.myMembership.page.view

import androidx.compose.runtime.MutableState

internal class TogglePurchasedStylePlan(
    private val purchasedStylePlan: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        purchasedStylePlan.value = !purchasedStylePlan.value
    }
}
