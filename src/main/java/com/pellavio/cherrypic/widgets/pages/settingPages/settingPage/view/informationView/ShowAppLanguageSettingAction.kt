/*
 * Each invocation calls the supplied dialog callback with true, and this object never passes
 * false.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView

class ShowAppLanguageSettingAction(private val showAppLanguageSettingDialog: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        showAppLanguageSettingDialog(true)
    }
}
