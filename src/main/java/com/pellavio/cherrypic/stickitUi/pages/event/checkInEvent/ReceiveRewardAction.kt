/*
 * Claims the reward with the given id for the selected month and returns the view model's job. It
 * returns null when the user is logged out or no month is selected.
 */
package com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent

import kotlinx.coroutines.Job

private class ReceiveRewardAction(
    private val viewModel: CheckInEventViewModel,
) : (Int) -> Job? {
    override fun invoke(rewardId: Int): Job? {
        if (!viewModel.isLogin) return null
        val month = viewModel.selectedMonth.value ?: return null
        return viewModel.receiveReward(month.isPast, rewardId)
    }
}
