package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage.view.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

// Preview content of the close dialog, kept as a single cached composable lambda.
internal object `ComposableSingletons$CloseGuestbookDialogKt` {

  /**
   * A single shared instance, so every use gets the same lambda object and recomposition has no
   * new lambda to compare.
   */
  internal val `lambda-1`: @Composable()
    () -> Unit = composableLambdaInstance(858567665, false, @Composable {
      // Empty callbacks keep the preview from dismissing or confirming anything.
      CloseGuestbookDialog(
        onDismissRequest= {},
        onCloseView= {})
    }) as @Composable () -> Unit
}
