/*
 * Reads the studio-plan purchase flag and writes back its opposite, so repeated calls alternate
 * between true and false.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.myMembership.page.view

import androidx.compose.runtime.MutableState

internal class TogglePurchasedStudioPlan(
    private val purchasedStudioPlan: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        purchasedStudioPlan.value = !purchasedStudioPlan.value
    }
}
