/*
 * Shows a dialog where the user picks one gender from the ETypeGender entries and confirms with a
 * save button. The dialog copies the caller's current gender into a local selection that survives
 * recomposition. Each row overwrites that selection, and the choice reaches saveGender only when
 * the button is pressed. Dismissing and saving are separate callbacks, so closing the dialog after
 * a save is up to the caller.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.setup.page.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.ETypeGender
import com.pellavio.cherrypic.data.enumData.type.getTextRes
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.stickitUi.component.icon.check.StickitCheckIcon2
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.indicator.verticalScrollWithScrollbar
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * currentGender is read only once, to seed the remembered selection, so later changes to it do not
 * move the check mark while that remembered value is kept.
 */
@Composable
fun AccountSetupPageSelectGenderDialog(
    onDismissRequest: () -> Unit,
    currentGender: State<ETypeGender?>,
    saveGender: (ETypeGender) -> Unit
) {
    // The width is fixed at 366dp and the content scrolls vertically, so every row and the button
    // can still be reached on short screens.
    CherrypicNewDialog(
        onDismissRequest = onDismissRequest,
        modifier = Modifier
            .width(366.dp)
            .verticalScrollWithScrollbar(
                // 세로 스크롤
                rememberScrollState()
            ),
        "AccountSetupPageSelectGenderDialog"
    ) {
        // This starts from currentGender.value, which may be null, and then no row is checked
        // until the user taps one.
        val selectedGenderType = rememberSaveable { mutableStateOf(currentGender.value) }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 26.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(37.dp))
            StickitText(
                text = R.string.edit_account_page_select_gender_dialog_title_stickit,
                fontColor = STICKIT_GRAY0,
                style = ETypographyStickit.newStyle(
                    fontSize = 20.sp,
                    lineHeight = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start
                )
            )
            Spacer(modifier = Modifier.height(30.dp))
            Column(
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // There is one row per enum entry, in declaration order. A new ETypeGender entry
                // gets a row here, with its label taken from getTextRes.
                ETypeGender.entries.forEach {
                    Row(
                        modifier = Modifier.cherrypicClickable {
                            // A tap only changes the local selection, and nothing is saved until
                            // the button is pressed.
                            selectedGenderType.value = it
                        },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Each row compares its entry against the single selected value, so at
                        // most one row is checked, and none while the selection is null.
                        StickitCheckIcon2(isCheck = selectedGenderType.value == it)
                        Spacer(modifier = Modifier.width(6.dp))
                        // widthIn(60.dp) gives the label a minimum width, so rows with short
                        // labels still get a wider tap target.
                        StickitText(
                            text = it.getTextRes(), modifier = Modifier.widthIn(60.dp),
                            fontColor = STICKIT_GRAY30,
                            style = ETypographyStickit.newStyle(
                                fontSize = 16.sp,
                                lineHeight = 20.sp,
                                fontWeight = FontWeight.Medium,
                                textAlign = TextAlign.Start
                            )
                        )
                    }

                }
            }
            Spacer(modifier = Modifier.height(38.dp))
            // With no selection the press does nothing. Otherwise saveGender receives the chosen
            // entry, and the dialog does not close itself here.
            StickitButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    selectedGenderType.value?.let(saveGender)
                },
                style = stickitPrimaryStyleButton(),
                text = {
                    Text(text = stringResource(id = R.string.save_btn))
                },
                testTag = "submitButton"

            )
            Spacer(modifier = Modifier.height(25.dp))
        }
    }
}

@Preview
@Composable
private fun AccountSetupPageSelectGenderDialogPreview() {
    CherrypicTheme {

        // A plain mutableStateOf satisfies the State parameter, so the preview opens with male
        // already checked.
        AccountSetupPageSelectGenderDialog(
            onDismissRequest = {},
            currentGender = mutableStateOf(ETypeGender.male),
            saveGender = {}
        )

    }
}
