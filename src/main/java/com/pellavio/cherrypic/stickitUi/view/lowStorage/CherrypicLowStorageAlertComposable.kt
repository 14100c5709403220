/*
 * Shows a low-storage warning dialog once a check decides that storage is short. The top
 * composable holds two visibility flags, one for each dialog, and hands their setters to
 * checkLowStorage, which runs each time the host's visible value changes. Whichever flag is set
 * then picks the dialog to draw. Both dialogs share one layout: an alert icon, a title, a message
 * with the amount highlighted in the error colour, the current free space read through the view
 * model, an opt-out check row and two buttons. The buttons get the dialog's checked state plus the
 * shared skip, dismiss and settings callbacks, so recording the opt-out is left to those button
 * actions.
 */
package com.pellavio.cherrypic.stickitUi.view.lowStorage

import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.FontSize
import com.pellavio.cherrypic.data.theme.color.STICKIT_ERROR_ERROR
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY95
import com.pellavio.cherrypic.stickitUi.component.icon.StickitAlertIcon
import com.pellavio.cherrypic.stickitUi.component.icon.check.StickitCheckIcon1
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibility
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.pages.CherrypicComposableBase

@Composable
internal fun CherrypicLowStorageAlertComposable() {
    // Each call gives a state read through .value and a setter. The two flags are separate, so the
    // check can raise either dialog on its own.
    val (showStorage500Alert, setStorage500AlertVisibility) = rememberUiVisibility()
    val (showStorage100Alert, setStorage100AlertVisibility) = rememberUiVisibility()
    // FreeDeviceStorageComposable calls getLowStorageAlertViewModel again, so both read free space
    // and save the skip choice through whatever that call returns.
    val lowStorageAlertViewModel = getLowStorageAlertViewModel()
    val context = LocalContext.current
    // Starts the system internal storage settings screen from the composition's context. It is
    // passed to both dialogs and from there to their button actions.
    val openStorageSetting = {
        val intent = Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS)
        context.startActivity(intent)
    }

    // Wraps setSkipDialog so the dialogs can record the opt-out without holding the view model
    // themselves.
    val saveSkipShowing = {
        lowStorageAlertViewModel.setSkipDialog()
    }
    // The host supplies its visible value and setInit, and both are forwarded to the check
    // together with the two dialog setters.
    CherrypicComposableBase { visible, setInit ->
        LaunchedEffect(visible) {
            // Keyed on visible, so the check runs on first composition and again each time visible
            // changes. A run still in progress is cancelled when the key changes.
            checkLowStorage(
                visible,
                lowStorageAlertViewModel,
                context,
                setStorage100AlertVisibility,
                setStorage500AlertVisibility,
                setInit
            )
        }
    }

    // 한 번에 하나의 다이얼로그만 표시
    if (showStorage500Alert.value) {
        // When both flags are true, the 500 dialog wins. Dismissing it sets only its own flag to
        // false, so if the 100 flag is still true the 100 dialog is drawn on the next
        // recomposition. The dismiss lambda is remembered per setter, so the dialog gets the same
        // instance across recompositions.
        LowStorageAlertDialog500(
            onDismissRequest = remember(setStorage500AlertVisibility) { {setStorage500AlertVisibility(false) } },
            openStorageSetting,
            saveSkipShowing
        )
    } else if (showStorage100Alert.value) {
        // Reached only when the 500 flag is false, so dismissing here clears the last visible
        // dialog.
        LowStorageAlertDialog100(
            onDismissRequest = remember(setStorage100AlertVisibility) { { setStorage100AlertVisibility(false) } },
            openStorageSetting,
            saveSkipShowing
        )
    }
}

/**
 * Builds the dialog shown for the 500 flag. Its checked state is created inside the dialog, so it
 * starts over each time the dialog enters composition again. It must therefore reach the button
 * actions before the dialog closes.
 */
@Composable
private fun LowStorageAlertDialog500(
    onDismissRequest: () -> Unit,
    openStorageSetting: () -> Unit,
    saveSkipShowing: () -> Unit,
) {
    val (checked, setChecked) = rememberUiVisibility()


    // The width is fixed at 378dp, and verticalScroll below lets the content scroll when it is
    // taller than the space the dialog gets, for example with large font settings.
    CherrypicNewDialog(
        onDismissRequest = onDismissRequest,
        modifier = Modifier.width(378.dp),
        tag = "LogStorageAlertDialog100"
    ) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 26.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(26.dp))
            StickitAlertIcon()
            Spacer(Modifier.height(16.dp))
            StickitText(
                R.string.common_low_storage_500_title,
                color = STICKIT_GRAY0,
                style = ETypographyStickit.newStyle(
                    18.sp, 21.sp, FontWeight(700), TextAlign.Center
                )
            )

            Spacer(Modifier.height(4.dp))

            // The message is built from three resources so that only the middle amount takes the
            // error colour through its SpanStyle. The prefix and suffix keep the colour passed to
            // StickitText below.
            val string = buildAnnotatedString {
                append(stringResource(R.string.common_low_storage_amount_prefix))
                withStyle(SpanStyle(STICKIT_ERROR_ERROR)) {
                    append(stringResource(R.string.common_low_storage_amount_500))
                }
                append(stringResource(R.string.common_low_storage_amount_suffix))
            }

            StickitText(
                string,
                color = STICKIT_GRAY30,
                style = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(500), TextAlign.Center),
            )
            Spacer(Modifier.height(8.dp))

            // Shows the free space measured when this part first composes, on a gray surface.
            CherrypicNewSurface(color = STICKIT_GRAY95) {
                FreeDeviceStorageComposable()
            }

            Spacer(Modifier.height(20.dp))

            // The whole row is the click target, so tapping the label toggles the check as well as
            // tapping the icon. LowStorageAlertDialog500CheckToggle builds the handler, which is
            // rebuilt when the setter or the state holder changes.
            Row(
                modifier = Modifier.cherrypicClickable(
                    onClick = remember(setChecked, checked) { LowStorageAlertDialog500CheckToggle(setChecked, checked) }
                ), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
            ) {
                StickitCheckIcon1(checked = checked.value)
                Spacer(Modifier.width(10.dp))
                // The 100 dialog uses common_no_more_show_today_radio here instead.
                StickitText(
                    R.string.common_no_more_show_week_radio,
                    color = STICKIT_GRAY30,
                    style = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(500), TextAlign.Center),
                )
            }
            Spacer(Modifier.height(15.dp))
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
                // Weight 1f on both buttons splits the row width equally after the 10dp spacer.
                // The handler gets the checked state and all three callbacks, and
                // LowStorageAlertDialog500ConfirmAction decides what it runs. The remember keys
                // rebuild it when any of those inputs is a new instance.
                StickitButton(
                    modifier = Modifier.weight(1f),
                    onClick = remember(checked, saveSkipShowing, onDismissRequest, openStorageSetting) { LowStorageAlertDialog500ConfirmAction(checked, saveSkipShowing, onDismissRequest, openStorageSetting) },
                    colorSet = stickitPrimaryStyleButton(),
                    buttonTag = "storageSetting"
                ) {
                    StickitText(
                        R.string.common_manage_storage,
                        color = STICKIT_GRAY95,
                        style = ETypographyStickit.newStyle(
                            FontSize.Medium_Semibold2.fontSize,
                            FontSize.Medium_Semibold2.lineHeight,
                            FontWeight.SemiBold,
                            TextAlign.Center
                        )
                    )
                }
                Spacer(Modifier.width(10.dp))
                // Gets the same four inputs through LowStorageAlertDialog500SecondConfirmAction,
                // so both buttons see the same checked state and callbacks.
                StickitButton(
                    modifier = Modifier.weight(1f),
                    onClick = remember(checked, saveSkipShowing, onDismissRequest, openStorageSetting) { LowStorageAlertDialog500SecondConfirmAction(checked, saveSkipShowing, onDismissRequest, openStorageSetting) },
                    colorSet = EStyleButtonBase.newStyle(
                        STICKIT_GRAY60,
                        backgroundColor = STICKIT_GRAY90,
                        shape = CircleShape
                    ),
                    buttonTag = "close"
                ) {
                    StickitText(
                        R.string.common_close,
                        color = STICKIT_GRAY30,
                        style = ETypographyStickit.newStyle(
                            FontSize.Medium_Semibold2.fontSize,
                            FontSize.Medium_Semibold2.lineHeight,
                            FontWeight.SemiBold,
                            TextAlign.Center
                        )
                    )
                }
            }
            Spacer(Modifier.height(25.5.dp))
        }
    }
}

/**
 * Builds the dialog shown for the 100 flag. Its layout matches the 500 dialog, and only the title,
 * the highlighted amount, the opt-out label and the action builders differ. Any change to one
 * layout has to be copied to the other to keep them alike.
 */
@Composable
private fun LowStorageAlertDialog100(
    onDismissRequest: () -> Unit,
    openStorageSetting: () -> Unit,
    saveSkipShowing: () -> Unit,
) {
    // Local to this dialog, as in the 500 dialog, so the check starts over each time the dialog is
    // shown.
    val (checked, setChecked) = rememberUiVisibility()


    CherrypicNewDialog(
        onDismissRequest = onDismissRequest,
        modifier = Modifier.width(378.dp),
        tag = "LowStorageAlertDialog100"
    ) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 26.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(26.dp))
            StickitAlertIcon()
            Spacer(Modifier.height(16.dp))
            StickitText(
                R.string.common_low_storage_100_title,
                color = STICKIT_GRAY0,
                style = ETypographyStickit.newStyle(
                    18.sp, 21.sp, FontWeight(700), TextAlign.Center
                )
            )

            Spacer(Modifier.height(4.dp))

            // Same three-part message as the 500 dialog, with the 100 amount resource in the
            // highlighted middle.
            val string = buildAnnotatedString {
                append(stringResource(R.string.common_low_storage_amount_prefix))
                withStyle(SpanStyle(STICKIT_ERROR_ERROR)) {
                    append(stringResource(R.string.common_low_storage_amount_100))
                }
                append(stringResource(R.string.common_low_storage_amount_suffix))
            }

            StickitText(
                string,
                color = STICKIT_GRAY30,
                style = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(500), TextAlign.Center),
            )
            Spacer(Modifier.height(8.dp))

            CherrypicNewSurface(color = STICKIT_GRAY95) {
                FreeDeviceStorageComposable()
            }

            Spacer(Modifier.height(20.dp))

            // Tapping anywhere in the row toggles the check, and
            // LowStorageAlertDialog100CheckToggle builds the handler.
            Row(
                modifier = Modifier.cherrypicClickable(
                    onClick = remember(setChecked, checked) { LowStorageAlertDialog100CheckToggle(setChecked, checked) }
                ), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
            ) {
                StickitCheckIcon1(checked = checked.value)
                Spacer(Modifier.width(10.dp))
                StickitText(
                    R.string.common_no_more_show_today_radio,
                    color = STICKIT_GRAY30,
                    style = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(500), TextAlign.Center),
                )
            }
            Spacer(Modifier.height(15.dp))
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
                // The handler comes from LowStorageAlertDialog100ConfirmAction with the same
                // inputs the 500 dialog passes to its own builder.
                StickitButton(
                    modifier = Modifier.weight(1f),
                    onClick = remember(checked, saveSkipShowing, onDismissRequest, openStorageSetting) { LowStorageAlertDialog100ConfirmAction(checked, saveSkipShowing, onDismissRequest, openStorageSetting) },
                    colorSet = stickitPrimaryStyleButton(),
                    buttonTag = "storageSetting"
                ) {
                    StickitText(
                        R.string.common_manage_storage,
                        color = STICKIT_GRAY95,
                        style = ETypographyStickit.newStyle(
                            FontSize.Medium_Semibold2.fontSize,
                            FontSize.Medium_Semibold2.lineHeight,
                            FontWeight.SemiBold,
                            TextAlign.Center
                        )
                    )
                }
                Spacer(Modifier.width(10.dp))
                // Built by LowStorageAlertDialog100SecondConfirmAction from the same checked state
                // and callbacks as the first button.
                StickitButton(
                    modifier = Modifier.weight(1f),
                    onClick = remember(checked, saveSkipShowing, onDismissRequest, openStorageSetting) { LowStorageAlertDialog100SecondConfirmAction(checked, saveSkipShowing, onDismissRequest, openStorageSetting) },
                    colorSet = EStyleButtonBase.newStyle(
                        STICKIT_GRAY60,
                        backgroundColor = STICKIT_GRAY90,
                        shape = CircleShape
                    ),
                    buttonTag = "close"
                ) {
                    StickitText(
                        R.string.common_close,
                        color = STICKIT_GRAY30,
                        style = ETypographyStickit.newStyle(
                            FontSize.Medium_Semibold2.fontSize,
                            FontSize.Medium_Semibold2.lineHeight,
                            FontWeight.SemiBold,
                            TextAlign.Center
                        )
                    )
                }
            }
            Spacer(Modifier.height(25.5.dp))
        }
    }
}

/**
 * Renders the 100 dialog alone inside the app theme with no-op callbacks, so its buttons and
 * dismiss do nothing in the preview.
 */
@Preview
@Composable
fun LowStorage100DialogPreview() {
    CherrypicTheme {
        LowStorageAlertDialog100({}, {}, {})
    }
}

/**
 * Renders the 500 dialog the same way, with empty lambdas for dismiss, settings and skip.
 */
@Preview
@Composable
fun LowStorage500DialogPreview() {
    CherrypicTheme {
        LowStorageAlertDialog500({}, {}, {})

    }
}

/** The device's free storage now, in whole megabytes. */
@Composable
private fun FreeDeviceStorageComposable() {
    val context = LocalContext.current
    val viewModel = getLowStorageAlertViewModel()
    // Read once and kept across recompositions while the view model instance stays the same, so
    // the figure does not update while the dialog stays open. The application context is passed,
    // not the composition's own context.
    val freeMB = remember(viewModel) { viewModel.getFreeSpaceStorageMB(context.applicationContext) }
    // The number is shown as is with a unit after it, for example 312 becomes "312 MB".
    StickitText(
        "$freeMB MB",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
        color = STICKIT_GRAY30,
        style = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(600), TextAlign.Center),
    )
}
