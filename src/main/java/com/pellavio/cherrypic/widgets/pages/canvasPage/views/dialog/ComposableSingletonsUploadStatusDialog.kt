package com.pellavio.cherrypic.widgets.pages.canvasPage.views.dialog

import androidx.compose.runtime.Composable

/**
 * Shows UploadStatusDialog with a fixed 0.5f value and a fixed label string.
 */
internal object `ComposableSingletons$UploadStatusDialogKt` {
    // Single shared instance of the composable lambda.
    val `lambda-1`: @Composable () -> Unit = { ->
        UploadStatusDialog(0.5f, "UploadStatusDialogPreview")
    }
}
