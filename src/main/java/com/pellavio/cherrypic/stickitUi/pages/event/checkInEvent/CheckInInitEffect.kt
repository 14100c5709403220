/*
 * For a logged-in user, loads information and then calls refreshTimeLeft, in that order; otherwise
 * calls popBack.
 */
package com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent

suspend fun checkInInitEffect(
    viewModel: CheckInEventViewModel,
    refreshTimeLeft: () -> Unit,
    popBack: () -> Unit
) {
    val isLogin = viewModel.isLogin()
    if (isLogin) {
        viewModel.initInformation()
        refreshTimeLeft()
    } else {
        popBack()
    }
}
