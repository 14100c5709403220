/*
 * Acts as a no-argument handler that flips the push alarm setting through the supplied setter.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.directMessageSettingView

import com.pellavio.cherrypic.widgets.pages.directMessagePage.DirectMessageViewModelBase

internal class DirectMessageSettingMobilePushAlarmAction(
    private val setPushAlarm: (Boolean) -> Unit,
    private val viewModel: DirectMessageViewModelBase,
) : () -> Unit {
    override fun invoke() {
        // Reads pushAlarm when invoked, so false is sent as true.
        setPushAlarm(!viewModel.pushAlarm.value)
    }
}
