/*
 * Passes the requested alarm setting to the view model for a logged-in user; otherwise it calls
 * popBack without applying the setting.
 */
package com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent

private class SetAlarmSettingAction(
    private val viewModel: CheckInEventViewModel,
    private val popBack: () -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(isOn: Boolean) {
        if (viewModel.isLogin) {
            viewModel.setAlarmSetting(isOn)
        } else {
            popBack()
        }
    }
}
