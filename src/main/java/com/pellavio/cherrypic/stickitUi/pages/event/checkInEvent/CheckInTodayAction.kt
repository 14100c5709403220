/*
 * Checks in for today through the view model when the user is logged in; otherwise it only calls
 * popBack.
 */
package com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent

private class CheckInTodayAction(
    private val viewModel: CheckInEventViewModel,
    private val popBack: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (viewModel.isLogin) {
            viewModel.checkInToday()
        } else {
            popBack()
        }
    }
}
