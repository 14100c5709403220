/*
 * Function object that forwards each invocation to the supplied subscription-navigation callback,
 * adding no logic.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView

class NavigateToMySubscriptionAction(private val navigateToMySubscription: () -> Unit) : () -> Unit {
    override fun invoke() {
        navigateToMySubscription()
    }
}
