/*
 * Invoking it simply runs the navigation callback supplied at construction.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages

class MyPageNavigateToSettingAction(private val navigateToSetting:() -> Unit) {
    operator fun invoke() {
        navigateToSetting()
    }
}
