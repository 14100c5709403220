/*
 * True only when the view model's rewardedAd pair holds a non-null second.
 */
package com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent

class AdLoadedCheck(private val viewModel: CheckInEventViewModel) : () -> Boolean {
    override fun invoke(): Boolean = viewModel.rewardedAd?.second != null
}
