/*
 * Holds one shared composable lambda that draws RegisterLayerToStickerDialog with empty dismiss,
 * yes and no callbacks, so every caller reuses that instance.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views.dialog

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$RegisterLayerToStickerDialogKt` {
    // Single shared instance of the composable lambda.
    val `lambda-1`: @Composable () -> Unit = { ->
        RegisterLayerToStickerDialog(onDismiss = { ->
        }, onYesButtonClick = { ->
        }, onNoButtonClick = { ->
        })
    }
}
