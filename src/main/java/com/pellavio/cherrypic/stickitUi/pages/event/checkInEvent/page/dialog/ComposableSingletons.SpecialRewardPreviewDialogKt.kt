/*
 * Renders the special reward preview dialog once with a fixed image URL and a no-op dismiss.
 */
package com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent.page.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState

// Preview content for the special reward preview dialog.
object ComposableSingletons_SpecialRewardPreviewDialogKt {

    /**
     * The URL is wrapped in rememberUpdatedState because the dialog takes a State rather than a
     * plain string.
     */
    internal val lambda_1: @Composable () -> Unit = {
        SpecialRewardPreviewDialog(
            specialRewardPreviewUrl = rememberUpdatedState("https://www.google.com/images/branding/googlelogo/2x/googlelogo_color_92x30dp.png"),
            onDismissRequest = {}
        )
    }
}
