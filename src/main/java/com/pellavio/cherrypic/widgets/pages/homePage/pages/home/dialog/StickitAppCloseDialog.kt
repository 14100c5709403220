package com.pellavio.cherrypic.widgets.pages.homePage.pages.home.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.stickitUi.component.popup.alert.StickitAlertNegativePositiveDialog

/** Asks before the app closes on a back press from home: dismiss stays, confirm closes. */
@Composable
fun StickitAppCloseDialog(onDismissRequest: () -> Unit, onConfirm: () -> Unit) {
    StickitAlertNegativePositiveDialog(
        onDismissRequest = onDismissRequest,
        title = stringResource(R.string.app_exit_title),
        message = stringResource(R.string.app_exit_message),
        onConfirm = onConfirm,
        tag = "appCloseDialog",
    )
}
