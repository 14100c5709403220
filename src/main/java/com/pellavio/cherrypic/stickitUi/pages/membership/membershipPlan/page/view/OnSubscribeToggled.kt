/*
 * Turns a switch callback into a start-subscription call, firing only when toggled on.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.membershipPlan.page.view

internal class OnSubscribeToggled(private val startSubscription: () -> Unit) : (Boolean) -> Unit {
    override fun invoke(toggled: Boolean) {
        if (toggled) {
            startSubscription()
        }
    }
}
