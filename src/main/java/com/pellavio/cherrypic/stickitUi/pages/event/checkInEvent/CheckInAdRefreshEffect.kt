/*
 * Reloads the rewarded ad for a logged-in user when none is held or it reports isAdOut; the
 * reload's callback passes null to the dialog callback.
 */
package com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent

import java.util.Calendar
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.checkInAdRefreshEffect(
    viewModel: CheckInEventViewModel,
    showAdCheckInConfirmDialog: (Calendar?) -> Unit,
) {
    val rewardedAd = viewModel.rewardedAd
    if ((rewardedAd == null || rewardedAd.first.isAdOut())
        && viewModel.isLogin()
    ) {
        viewModel.refreshRewardedAd { showAdCheckInConfirmDialog(null) }
    }
}
