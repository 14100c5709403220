/*
 * Holds one shared composable lambda that draws RegisterLassoToStickerDialog with empty dismiss,
 * yes and no callbacks, so every caller reuses that instance.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views.dialog

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$RegisterLassoToStickerDialogKt` {
    // Single shared instance of the composable lambda.
    val `lambda-1`: @Composable () -> Unit = { ->
        RegisterLassoToStickerDialog(onDismiss = { ->
        }, onYesButtonClick = { ->
        }, onNoButtonClick = { ->
        })
    }
}
