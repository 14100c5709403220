/*
 * Calls popBack for a logged-out user. For a logged-in one it loads the check-in complete assets
 * only when selectedMonthIsComplete reads true at this moment.
 */
package com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.checkInLoginEffect(
    viewModel: CheckInEventViewModel,
    selectedMonthIsComplete: State<Boolean>,
    popBack: () -> Unit,
) {
    val isLogin = viewModel.isLogin()
    if (isLogin) {
        if (selectedMonthIsComplete.value) {
            viewModel.loadCheckInCompleteAssets()
        }
    } else {
        popBack()
    }
}
