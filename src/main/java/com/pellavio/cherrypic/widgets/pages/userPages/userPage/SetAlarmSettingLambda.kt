/*
 * Sends an alarm-setting toggle to the view model when logged in, and otherwise calls
 * navigateToAccounts.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

class SetAlarmSettingLambda(private val viewModel: UserPageViewModel, private val onError : (String) -> Unit, private val onDisconnected : () -> Unit, private val navigateToAccounts : () -> Unit) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        // When logged out, the requested Boolean is discarded rather than stored.
        if (viewModel.isLogin()) {
            viewModel.setAlarmSetting(it, onError, onDisconnected)
        }
        else {
            navigateToAccounts()
        }
    }
}
