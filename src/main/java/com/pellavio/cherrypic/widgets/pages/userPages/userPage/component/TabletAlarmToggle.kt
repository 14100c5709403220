/*
 * Click handler that flips the alarm setting: it passes the opposite of the current state value to
 * the setter, and the setter owns the update.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage.component

import androidx.compose.runtime.State

internal class TabletAlarmToggle(
    private val setAlarmSetting: (Boolean) -> Unit,
    private val alarmSetting: State<Boolean>,
) : () -> Unit {

    override fun invoke() {
        setAlarmSetting.invoke(!alarmSetting.value)
    }

}
