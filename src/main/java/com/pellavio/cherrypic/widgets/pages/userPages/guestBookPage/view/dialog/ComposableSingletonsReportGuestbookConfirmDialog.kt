package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage.view.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.rememberUpdatedState

import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme

// Preview content of the report confirm dialog, using the default color theme.
internal object `ComposableSingletons$ReportGuestbookConfirmDialogKt` {

  /**
   * Holds one cached composable rendering the report confirmation dialog with no-op callbacks, so
   * it draws without any real report action.
   */
  internal val `lambda-1`: @Composable()
    () -> Unit = composableLambdaInstance(-98569571, false, @Composable {
      // rememberUpdatedState turns the fixed default theme into the State parameter the dialog
      // takes.
      ReportGuestbookConfirmDialog(
        onDismissRequest= {},
        reportGuestbook= {},
        colorTheme= rememberUpdatedState(EStickitColorTheme.default()))
    }) as @Composable () -> Unit
}
