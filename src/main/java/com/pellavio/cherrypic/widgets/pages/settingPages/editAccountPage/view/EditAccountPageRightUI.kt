/*
 * Draws the right-hand panel of an account-editing screen: a birth date field, a gender field, a
 * marketing-consent switch with its explanation, a save button and, on phones only, a sign-out
 * text. The panel only reads state from the view model: birthDate.value, gender.value and
 * marketingAgreement. Every change goes out through the lambdas passed in, so the caller decides
 * what happens when a field is tapped, the switch is toggled, or save or sign-out is pressed. Two
 * weighted spacers share the leftover height equally, which centres the input block and pushes the
 * save button toward the bottom.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.editAccountPage.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.ETypeGender
import com.pellavio.cherrypic.data.enumData.type.getTextRes
import com.pellavio.cherrypic.data.theme.newUI.EDIT_ACCOUNT_PAGE_INPUT_FIELD_SURFACE_BG_COLOR
import com.pellavio.cherrypic.data.theme.newUI.EDIT_ACCOUNT_PAGE_INPUT_FIELD_SURFACE_BORDER_COLOR
import com.pellavio.cherrypic.data.theme.newUI.EDIT_ACCOUNT_PAGE_INPUT_FIELD_TEXT_COLOR
import com.pellavio.cherrypic.data.theme.newUI.EDIT_ACCOUNT_PAGE_SIGN_OUT_BUTTON_TEXT_COLOR
import com.pellavio.cherrypic.data.theme.newUI.EDIT_ACCOUNT_PAGE_SURFACE_BG_COLOR
import com.pellavio.cherrypic.data.theme.newUI.EDIT_ACCOUNT_PAGE_SWITCH_CONTENT_TEXT_COLOR
import com.pellavio.cherrypic.data.theme.newUI.EDIT_ACCOUNT_PAGE_SWITCH_TITLE_TEXT_COLOR
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.compose.isLandScape
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.widgets.common.component.button.dialog.CherrypicNewDialogSimpleConfirmButton
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.switch_.CherrypicNewSwitch
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText
import com.pellavio.cherrypic.widgets.pages.settingPages.editAccountPage.EditAccountViewModelBase

@Composable
fun EditAccountPageRightUI(
    modifier: Modifier = Modifier,
    viewModel: EditAccountViewModelBase,
    changeGender: () -> Unit,
    changeBirthDay: () -> Unit,
    setMarketingAgreement: (Boolean) -> Unit,
    signOut: () -> Unit,
    onSave: () -> Unit,
) {
    CherrypicNewSurface(
        modifier = modifier,
        shape = RoundedCornerShape(5.dp),
        color = EDIT_ACCOUNT_PAGE_SURFACE_BG_COLOR,
    ) {
        // Horizontal padding depends on the device. A tablet in landscape gets 37, a phone in
        // either orientation gets 48, and a tablet in portrait falls to the last branch and gets
        // 22.
        val contentHorizontalPadding = if (isTablet() && isLandScape()) 37f else if (!isTablet()) 48f else 22f
        Column(
            modifier = Modifier
                .padding(horizontal = contentHorizontalPadding.dp, vertical = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // This spacer pairs with the weighted spacer above the save button. Both have weight
            // 1, so they split any spare height evenly between the top edge and the button.
            Spacer(modifier = Modifier.weight(1f))

            // The birth date field spans the column's width. Tapping it only calls changeBirthDay,
            // and the text below changes only after that callback updates viewModel.birthDate.
            CherrypicNewSurface(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .cherrypicClickable(
                        onClick = changeBirthDay
                    ),
                border = BorderStroke(
                    width = 1.dp,
                    color = EDIT_ACCOUNT_PAGE_INPUT_FIELD_SURFACE_BORDER_COLOR,
                ),
                shape = RoundedCornerShape(10.dp),
                color = EDIT_ACCOUNT_PAGE_INPUT_FIELD_SURFACE_BG_COLOR,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 22.dp, vertical = 0.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    CherrypicNewText(
                        textRes = R.string.edit_account_page_birth_date_title,
                        fontSize = 15f,
                        fontColor = EDIT_ACCOUNT_PAGE_INPUT_FIELD_TEXT_COLOR,
                        lineHeight = 26f,
                    )

                    Spacer(modifier = Modifier.width(40.dp))

                    // Shown as year.MM.dd with zero-padded month and day
                    CherrypicNewText(
                        plainText = viewModel.birthDate.value?.let {
                            // The birth date value is destructured into year, month and day, so it
                            // must provide three components. For example, (2001, 3, 7) becomes
                            // "2001.03.07" and (1999, 12, 25) becomes "1999.12.25". The year is
                            // printed as is, without padding. When the value is null, the
                            // selection_null string is shown.
                            val (year, month, day) = it
                            "$year.${if (month < 10) "0$month" else month}.${
                                if (day < 10) {
                                    "0$day"
                                } else {
                                    day
                                }
                            }"
                        } ?: stringResource(R.string.edit_account_page_selection_null),
                        fontSize = 15f,
                        fontColor = EDIT_ACCOUNT_PAGE_INPUT_FIELD_TEXT_COLOR,
                        lineHeight = 26f,
                    )
                }
            }

            Spacer(modifier = Modifier.height(8.dp))

            // Tapping the gender field only calls changeGender. Unlike the birth date field, this
            // surface has no fillMaxWidth in its modifier chain.
            CherrypicNewSurface(
                modifier = Modifier
                    .height(48.dp)
                    .cherrypicClickable(
                        onClick = changeGender
                    ),
                border = BorderStroke(
                    width = 1.dp,
                    color = EDIT_ACCOUNT_PAGE_INPUT_FIELD_SURFACE_BORDER_COLOR,
                ),
                shape = RoundedCornerShape(10.dp),
                color = EDIT_ACCOUNT_PAGE_INPUT_FIELD_SURFACE_BG_COLOR,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 22.dp, vertical = 0.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    CherrypicNewText(
                        textRes = R.string.edit_account_page_gender_title,
                        fontSize = 15f,
                        fontColor = EDIT_ACCOUNT_PAGE_INPUT_FIELD_TEXT_COLOR,
                        lineHeight = 26f,
                    )

                    Spacer(modifier = Modifier.width(40.dp))

                    // Each of female, male and unknown maps to its own getTextRes string. Any
                    // other value, including a null gender.value, falls to else and shows the same
                    // "nothing selected" string as an empty birth date.
                    val genderTextRes = when (viewModel.gender.value) {
                        ETypeGender.female -> ETypeGender.female.getTextRes()
                        ETypeGender.male -> ETypeGender.male.getTextRes()
                        ETypeGender.unknown -> ETypeGender.unknown.getTextRes()
                        else -> R.string.edit_account_page_selection_null
                    }

                    CherrypicNewText(
                        textRes = genderTextRes,
                        fontSize = 15f,
                        fontColor = EDIT_ACCOUNT_PAGE_INPUT_FIELD_TEXT_COLOR,
                        lineHeight = 26f,
                    )
                }
            }

            Spacer(modifier = Modifier.height(60.dp))

            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // The title's weight takes all the width the switch leaves over. A long title
                    // therefore wraps instead of pushing the switch out of the row.
                    CherrypicNewText(
                        modifier = Modifier
                            .weight(1f),
                        textRes = R.string.edit_account_page_marketing_agreement_title,
                        fontSize = 16f,
                        fontColor = EDIT_ACCOUNT_PAGE_SWITCH_TITLE_TEXT_COLOR,
                        lineHeight = 24f,
                    )

                    // The switch receives viewModel.marketingAgreement itself rather than a .value
                    // read, unlike the birth date and gender fields. Toggling it reports the new
                    // Boolean through setMarketingAgreement and does not change the view model
                    // directly.
                    CherrypicNewSwitch(
                        isEnabled = viewModel.marketingAgreement,
                        setValue = setMarketingAgreement,
                    )
                }

                CherrypicNewText(
                    textRes = R.string.edit_account_page_marketing_agreement_content,
                    fontSize = 12f,
                    fontColor = EDIT_ACCOUNT_PAGE_SWITCH_CONTENT_TEXT_COLOR,
                    lineHeight = 16f,
                )
            }

            // This is the second half of the weighted spacer pair started at the top of the
            // column.
            Spacer(modifier = Modifier.weight(1f))

            // Pressing save calls onSave. The "saveButton" tag is passed straight to the button
            // component.
            CherrypicNewDialogSimpleConfirmButton(onClick = onSave, tag = "saveButton")

            Spacer(modifier = Modifier.height(24.dp))

            // Sign-out is offered only when isTablet() is false, so on tablets this panel has no
            // way to sign out. The 30dp bottom gap sits inside the same branch, which means a
            // tablet's column ends with only the 24dp gap below the save button.
            if (!isTablet()) {
                // The text reacts to taps through cherrypicClickable by calling signOut. Its Start
                // alignment matches the column's own horizontalAlignment, so it lines up with the
                // fields above.
                CherrypicNewText(
                    modifier = Modifier
                        .cherrypicClickable(
                            onClick = signOut
                        )
                        .align(Alignment.Start),
                    textRes = R.string.edit_account_page_sign_out_button,
                    fontSize = 15f,
                    fontColor = EDIT_ACCOUNT_PAGE_SIGN_OUT_BUTTON_TEXT_COLOR,
                    lineHeight = 26f,
                )

                Spacer(modifier = Modifier.height(30.dp))
            }
        }
    }
}
