/*
 * For a logged-in user with a selected month, claims the special reward and returns its job; the
 * success dialog opens from the view model's callback. Logged out, it calls popBack and returns
 * null.
 */
package com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent

import kotlinx.coroutines.Job

private class ReceiveSpecialRewardAction(
    private val viewModel: CheckInEventViewModel,
    private val popBack: () -> Unit,
    private val showSpecialGiftSuccessDialog: (Boolean) -> Unit,
) : () -> Job? {
    override fun invoke(): Job? {
        if (viewModel.isLogin) {
            // With no selected month it returns null without calling popBack.
            val month = viewModel.selectedMonth.value ?: return null
            return viewModel.receiveSpecialReward(month.isPast) { showSpecialGiftSuccessDialog(true) }
        } else {
            popBack()
            return null
        }
    }
}
