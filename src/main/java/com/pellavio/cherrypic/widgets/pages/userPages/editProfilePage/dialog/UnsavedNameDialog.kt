/*
 * Asks the user about an unsaved name through the shared negative/positive alert. Confirm runs
 * saveAndClose and dismissal goes to onDismissRequest. The title comes from a string resource, and
 * the theme is unwrapped from State so a change recomposes the alert.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.stickitUi.component.popup.alert.StickitAlertNegativePositiveDialog

@Composable
fun UnsavedNameDialog(
    onDismissRequest: () -> Unit,
    colorTheme: State<EStickitColorTheme>,
    saveAndClose: () -> Unit
) {
    StickitAlertNegativePositiveDialog(
        onDismissRequest = onDismissRequest,
        title = stringResource(R.string.unsaved_name_dialog_title),
        onConfirm = saveAndClose,
        colorTheme = colorTheme.value,
        testTag = "unsavedNameDialog"
    )
}

/**
 * No-op callbacks and the first theme constant, wrapped in remembered state, satisfy the State
 * parameter for rendering.
 */
@Composable
@Preview()
private fun UnsavedNameDialogPreview() {
    CherrypicTheme {
        UnsavedNameDialog(
            onDismissRequest = {},
            colorTheme = remember { mutableStateOf(EStickitColorTheme.values().first()) },
            saveAndClose = {},
        )
    }
}
