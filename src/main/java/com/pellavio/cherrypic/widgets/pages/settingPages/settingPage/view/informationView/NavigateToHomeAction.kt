/*
 * Wraps a home-navigation callback in a function object that forwards each call unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView

class NavigateToHomeAction(private val navigateToHome: () -> Unit) : () -> Unit {
    override fun invoke() {
        navigateToHome()
    }
}
