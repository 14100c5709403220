/*
 * Turns a Boolean callback into navigation: it navigates only on true and ignores false.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.myMembership.page.view

private class NavigateOnTrue(
    private val navigateToMembershipPlan: () -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        if (selected) navigateToMembershipPlan()
    }
}
