/*
 * Holds one shared composable lambda that draws MergeStickerLayerDialog with empty dismiss,
 * confirm and stop-showing callbacks, reused by every caller.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views.dialog

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$MergeStickerLayerDialogKt` {
    // Single shared instance of the composable lambda.
    val `lambda-1`: @Composable () -> Unit = { ->
        MergeStickerLayerDialog(onDismissRequest = { ->
        }, onConfirm = { ->
        }, stopShowing = { ->
        })
    }
}
