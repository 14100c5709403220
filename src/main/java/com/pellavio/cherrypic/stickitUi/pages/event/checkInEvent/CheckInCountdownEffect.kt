/*
 * Counts a shared seconds value down once per second, then reloads information for a logged-in
 * user or pops back otherwise.
 */
package com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.checkInCountdownEffect(
    timeLeftUntilNextDay: MutableState<Long>,
    viewModel: CheckInEventViewModel,
    refreshTimeLeft: () -> Unit,
    popBack: () -> Unit
) {
    // Count down one second at a time until the next day starts
    while (timeLeftUntilNextDay.value >= 0) {
        delay(1000)
        timeLeftUntilNextDay.value -= 1
    }
    // The loop only ends once the value is negative, so this branch runs every time; for example,
    // 2 reaches -1 after three seconds.
    if (timeLeftUntilNextDay.value <= 0) {
        val isLogin = viewModel.isLogin()
        if (isLogin) {
            viewModel.initInformation()
            refreshTimeLeft()
        } else {
            popBack()
        }
    }
}
