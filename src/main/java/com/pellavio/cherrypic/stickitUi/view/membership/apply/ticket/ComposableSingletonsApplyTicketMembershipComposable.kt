package com.pellavio.cherrypic.stickitUi.view.membership.apply.ticket

import androidx.compose.runtime.Composable

// Sample dialog with no-op callbacks
internal val dialogSampleContent: @Composable () -> Unit = {
    Dialog(
        onDismissRequest = { },
        title = "maybe",
        content = { },
        confirmButton = { }
    )
}
