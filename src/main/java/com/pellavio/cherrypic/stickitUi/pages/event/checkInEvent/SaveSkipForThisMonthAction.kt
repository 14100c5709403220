/*
 * Asks the view model to save the skip for this month; unlike the other actions, it does no login
 * check.
 */
package com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent

private class SaveSkipForThisMonthAction(
    private val viewModel: CheckInEventViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.saveSkipForThisMonth()
    }
}
