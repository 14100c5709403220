/*
 * Invoking the action asks FourteenCheckViewModel to mark the user as over fourteen, passing the
 * outcome callbacks straight through, with onComplete serving as the success handler.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.fourteenCheck.page

import com.pellavio.cherrypic.stickitUi.pages.account.fourteenCheck.FourteenCheckViewModel

internal class FourteenCheckSetAgeOverFourteenAction(
    private val viewModel: FourteenCheckViewModel,
    private val onError: (errorMsg: String) -> Unit,
    private val onDisconnected: () -> Unit,
    private val onComplete: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        viewModel.setUserAgeOverFourteen(
            onError = onError,
            onDisconnected = onDisconnected,
            onSuccess = onComplete,
        )
    }
}
