/*
 * Holds one cached composable rendering the delete dialog with no-op callbacks, so it runs without
 * real deletion logic.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage.view.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.rememberUpdatedState

import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme

// Preview content of the delete dialog, using the default color theme.
internal object `ComposableSingletons$DeleteGuestbookDialogKt` {

  internal val `lambda-1`: @Composable()
    () -> Unit = composableLambdaInstance(1264422311, false, @Composable {
      // The theme goes through rememberUpdatedState because the dialog expects a State, not a
      // plain value.
      GuestbookDeleteDialog(
        onDismissRequest= {},
        deleteGuestbook= {},
        colorTheme= rememberUpdatedState(EStickitColorTheme.default()))
    }) as @Composable () -> Unit
}
