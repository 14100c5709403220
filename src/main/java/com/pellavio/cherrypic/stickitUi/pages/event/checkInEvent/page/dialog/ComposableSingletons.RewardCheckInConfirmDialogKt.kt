/*
 * Renders the reward check-in confirm dialog once with fixed sample arguments.
 */
package com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent.page.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState

// Preview content for the reward check-in confirm dialog.
object ComposableSingletons_RewardCheckInConfirmDialogKt {

    /**
     * Month and day are fixed at 1, and adLoaded is a State holding false, so the dialog sees no
     * ad loaded.
     */
    internal val lambda_1: @Composable () -> Unit = {
        RewardCheckInConfirmDialog(
            onDismissRequest = {},
            month = 1,
            day = 1,
            onConfirm = {},
            adLoaded = rememberUpdatedState(false)
        )
    }
}
