/*
 * Forwards each invocation to the supplied terms-of-use navigation callback without extra logic.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView

class NavigateToTermsOfUseAction(private val navigateToTermsOfUse: () -> Unit) : () -> Unit {
    override fun invoke() {
        navigateToTermsOfUse()
    }
}
