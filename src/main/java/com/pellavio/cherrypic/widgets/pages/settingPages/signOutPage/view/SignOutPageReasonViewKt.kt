/*
 * Renders the step where the user picks a sign-out reason. A bordered box shows the current
 * reason, and tapping it opens or closes a dropdown that lists every ETypeSignOutReason. Once a
 * reason is set, a free-text field and a confirm button appear. The view only reads
 * viewModel.reason and viewModel.reasonText, and it writes back only through the setReason and
 * setReasonText callbacks, so the screen changes only when the caller's callbacks update that
 * state. Whether the menu is open is kept locally; signOut is called only from the confirm button.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.signOutPage.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.ETypeSignOutReason
import com.pellavio.cherrypic.data.enumData.type.getTextRes
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_GRAY_078
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_GRAY_300
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_WHITE
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.button.dialog.CherrypicNewDialogSimpleConfirmButton
import com.pellavio.cherrypic.widgets.common.component.dropsownMenuItem.CherrypicNewNewDropdownMenu
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText
import com.pellavio.cherrypic.widgets.common.component.text.textField.CherrypicNewTextFieldWithHint
import com.pellavio.cherrypic.widgets.pages.settingPages.signOutPage.SignOutPageViewModelBase

@Composable
fun SignOutPageReasonView(
    modifier: Modifier,
    viewModel: SignOutPageViewModelBase,
    signOut : () -> Unit,
    setReason : (ETypeSignOutReason) -> Unit,
    setReasonText : (String) -> Unit,
){
    //회원 탈퇴 이유 뷰
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CherrypicNewText(
            textResId = R.string.sign_out_page_sign_out_reason_title,
            color = CHERRYPIC_TRUE_BLACK,
            fontSize = 15f,
            lineHeight = 26f
        )

        Spacer(modifier = Modifier.height(28.dp))

        BoxWithConstraints {
            // rememberSaveable keeps the menu's open state when the activity is recreated. The
            // surface toggle, the dropdown's expanded and dismiss handlers, and each menu row all
            // share this one MutableState.
            val selectViewVisibility = rememberSaveable {
                mutableStateOf(false)
            }

            CherrypicNewSurface(
                modifier = Modifier.cherrypicClickable {
                    // Flipping the value, rather than setting it to true, means a second tap on
                    // the box closes a menu that is already open.
                    selectViewVisibility.value = !selectViewVisibility.value
                },
                shape = RoundedCornerShape(4.dp),
                color = CHERRYPIC_TRUE_WHITE,
                border = BorderStroke(1.dp, CHERRYPIC_GRAY_300)
            ) {
                // Reads viewModel.reason, so the box shows the new choice as soon as setReason's
                // update reaches that state.
                SignOutReasonSelectContent(viewModel)
            }

            CherrypicNewNewDropdownMenu(
                expanded = selectViewVisibility,
                onDismissRequest = { selectViewVisibility.value = false },
            ) {
                SignOutReasonMenuContent(setReason, selectViewVisibility)
            }
        }

        Spacer(modifier = Modifier.height(36.dp))

        // The reason text field is hidden until a reason is chosen. A null reasonText is shown as
        // an empty field.
        if (viewModel.reason.value != null) {
            CherrypicNewSurface(
                modifier = Modifier.height(134.dp),
                shape = RoundedCornerShape(4.dp),
                color = CHERRYPIC_GRAY_078,
                border = BorderStroke(1.dp, CHERRYPIC_GRAY_300)
            ) {
                CherrypicNewTextFieldWithHint(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 7.dp),
                    value = viewModel.reasonText.value ?: "",
                    onValueChange = setReasonText,
                    hint = stringResource(id = R.string.sign_out_page_sign_out_reason_hint),
                    singleLine = false,
                    tag = "signOutReasonText",
                    hintTag = "signOutReasonHint",
                )
            }
        }

        // The fixed 70dp spacer is the smallest gap above the button. The weighted spacer below it
        // takes any leftover height and pushes the button to the bottom, but only when the
        // modifier passed in gives the Column a bounded height.
        Spacer(modifier = Modifier.height(70.dp))

        Spacer(modifier = Modifier.weight(1f))

        // Uses the same null check as the text field, so this view can never call signOut while no
        // reason is set.
        if(viewModel.reason.value != null) {
            CherrypicNewDialogSimpleConfirmButton(
                onClick = { signOut() },
                tag = "signOutConfirmButton"
            )
        }
    }
}

/** The chosen reason (or the prompt while none is chosen), shown in the closed selector. */
@Composable
private fun SignOutReasonSelectContent(viewModel: SignOutPageViewModelBase) {
    // getTextRes is called directly on the nullable reason, so it must accept null; it supplies
    // the label for the no-choice state as well.
    CherrypicNewText(
        textResId = viewModel.reason.value.getTextRes(),
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        color = CHERRYPIC_TRUE_BLACK,
        fontSize = 15f,
        lineHeight = 26f
    )
}

/** One row per reason; a tap sets the reason and closes the menu. */
@Composable
private fun SignOutReasonMenuContent(setReason: (ETypeSignOutReason) -> Unit, visibility: MutableState<Boolean>) {
    Column {
        // Rows follow the enum's declaration order, so reordering ETypeSignOutReason reorders the
        // menu.
        ETypeSignOutReason.entries.forEach { reason ->
            CherrypicNewText(
                textResId = reason.getTextRes(),
                modifier = Modifier
                    .cherrypicClickable {
                        setReason(reason)
                        // Closing the menu after setReason lets a single tap both record the
                        // choice and dismiss the dropdown.
                        visibility.value = false
                    }
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                color = CHERRYPIC_TRUE_BLACK,
                fontSize = 15f,
                lineHeight = 26f
            )
        }
    }
}
