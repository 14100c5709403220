/*
 * Click handler that flips the alarm setting by passing the opposite of the current state value to
 * the setter.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage.component

import androidx.compose.runtime.State

internal class PhoneAlarmToggleFirst(
    private val setAlarmSetting: (Boolean) -> Unit,
    private val alarmSetting: State<Boolean>,
) : () -> Unit {

    override fun invoke() {
        // The state is read at call time, so a current true sends false.
        setAlarmSetting.invoke(!alarmSetting.value)
    }

}
