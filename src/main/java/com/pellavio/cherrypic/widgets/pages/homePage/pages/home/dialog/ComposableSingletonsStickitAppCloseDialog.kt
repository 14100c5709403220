package com.pellavio.cherrypic.widgets.pages.homePage.pages.home.dialog

import androidx.compose.runtime.Composable

/**
 * Holds the close dialog as a single lambda instance so the same object is reused across
 * compositions.
 */
internal object ComposableSingletonsStickitAppCloseDialogKt {
  // Shows the close dialog with no-op callbacks
  internal val `lambda-1`: @Composable () -> Unit = {
    StickitAppCloseDialog({}, {})
  }
}
