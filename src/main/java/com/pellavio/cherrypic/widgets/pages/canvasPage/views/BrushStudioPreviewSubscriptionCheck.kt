/*
 * Calls the navigation callback only when the passed flag is true; false does nothing.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

class BrushStudioPreviewSubscriptionCheck (private val navigateToSubscriptionPlanPage: () -> Unit) : (Boolean) -> Unit {
    override fun invoke(isSubscription: Boolean) {
        if (isSubscription) navigateToSubscriptionPlanPage()
    }
}
