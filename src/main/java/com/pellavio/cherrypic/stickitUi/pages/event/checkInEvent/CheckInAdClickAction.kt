/*
 * Handles the ad check-in tap. It first passes null to the confirm-dialog callback. A logged-out
 * user then gets popBack, while a logged-in one waits on checkAdAvailable before the held rewarded
 * ad is shown or reloaded.
 */
package com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent

import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.OnUserEarnedRewardListener
import java.util.Calendar

class CheckInAdClickAction(
    private val showAdCheckInConfirmDialog: (Calendar?) -> Unit,
    private val viewModel: CheckInEventViewModel,
    private val popBack: () -> Unit,
    private val activity: AppCompatActivity,
    private val adListener: OnUserEarnedRewardListener
) : () -> Unit {
    override fun invoke() {
        // Runs ahead of the login check, so even a logged-out tap reaches the dialog callback.
        showAdCheckInConfirmDialog(null)
        val isLogin = viewModel.isLogin()
        if (isLogin) {
            viewModel.checkAdAvailable {
                // Show the loaded ad if it is still valid, otherwise load a fresh one
                val rewardedAd = viewModel.rewardedAd
                if (rewardedAd == null || rewardedAd.first.isAdOut()) {
                    viewModel.refreshRewardedAd { showAdCheckInConfirmDialog(null) }
                } else {
                    // adListener receives the earned-reward callback from show.
                    viewModel.rewardedAd?.second?.show(
                        activity,
                        adListener
                    )
                }
            }
        } else {
            popBack()
        }
    }
}
