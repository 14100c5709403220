/*
 * On each call, launches a coroutine that toggles the alarm for the focused user, but only when
 * the view model reports a login. The error and disconnect callbacks are handed to the view model
 * unchanged; when logged out, nothing happens.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ToggleAlarmAction(
    private val scope: CoroutineScope,
    private val followViewModel: HomeFollowViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            if (followViewModel.isLogin()) {
                followViewModel.toggleAlarmFocusedUser(
                    onError = onError,
                    onDisconnected = onDisconnected
                )
            }
        }
    }
}
