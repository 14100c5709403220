/*
 * Acts as a no-argument handler that flips the followee-only direct message setting.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.directMessageSettingView

import com.pellavio.cherrypic.widgets.pages.directMessagePage.DirectMessageViewModelBase

internal class DirectMessageSettingMobileFolloweeOnlyAction(
    private val setFolloweeOnlyDM: (Boolean) -> Unit,
    private val viewModel: DirectMessageViewModelBase,
) : () -> Unit {
    override fun invoke() {
        // Reads the current value at call time, so true is sent as false.
        setFolloweeOnlyDM(!viewModel.followingOnlyDM.value)
    }
}
