/*
 * Builds a fixed-size confirmation dialog that asks the user to confirm signing out. The dialog
 * shows an info icon, a title, and a sentence with the count from the view model spliced in, then
 * an alert message with an inline check icon, then Cancel and Sign Out buttons. Cancel and any
 * outside dismissal both call onDismissRequest, while only the confirm button calls signOut. The
 * inline icon appears only because the "ic_check" id used in the alert text matches the key in the
 * file-level content map.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.signOutPage.view.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_GRAY_400
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_GRAY_500
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.widgets.common.component.button.dialog.CherrypicNewDialogSimpleCancelButton
import com.pellavio.cherrypic.widgets.common.component.button.dialog.CherrypicNewDialogSimpleConfirmButton
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText
import com.pellavio.cherrypic.widgets.pages.settingPages.signOutPage.SignOutPageViewModelBase

/**
 * Wrapping the body in with(viewModel) lets dateCount be written unqualified. The caller decides
 * what happens after either callback fires.
 */
@Composable
internal fun SignOutPageSignOutDialog(viewModel: SignOutPageViewModelBase, onDismissRequest: () -> Unit, signOut: () -> Unit) = with(viewModel) {
    val colorManager = getColorManager()

    // The 348 by 411 dp size is fixed, so longer translated strings must fit inside this box
    // rather than grow it.
    CherrypicNewDialog(
        modifier1 = Modifier.size(width = 348.dp, height = 411.dp),
        onDismissRequest = onDismissRequest,
        testTag = "SignOutPageSignOutDialog"
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Fixed top spacing places the icon and title at a set distance from the dialog's top
            // edge.
            Spacer(modifier = Modifier.height(height = 57.dp))

            CherrypicNewIcon(
                iconRsc = R.drawable.new_ic_common_info,
                sizeX = 60.dp,
                sizeY = 60.dp
            )

            Spacer(modifier = Modifier.height(height = 15.dp))

            CherrypicNewText(
                textRsc = R.string.sign_out_page_sign_out_dialog_title,
                fontSize = 22F,
                fontHeight = 38F,
                fontColor = CHERRYPIC_TRUE_BLACK
            )

            Spacer(modifier = Modifier.height(height = 11.dp))

            // dateCount is concatenated between the prefix and suffix resources in its string
            // form. The whole sentence is therefore one plain text with no separate styling for
            // the number.
            CherrypicNewText(
                text = stringResource(id = R.string.sign_out_page_sign_out_dialog_content_prefix) + dateCount + stringResource(id = R.string.sign_out_page_sign_out_dialog_content_suffix),
                fontSize = 16F,
                fontHeight = 24F,
                fontColor = colorManager.transparentButtonFGColor
            )

            // This weighted spacer takes all leftover height. It pushes the alert message and the
            // buttons to the bottom of the dialog, whatever the title and content text heights
            // are.
            Spacer(modifier = Modifier.weight(weight = 1F))

            // Message parts 1, 2 and 4 are tinted gray. Part 3 has no span style, so it falls back
            // to the black fontColor passed below, which makes it stand out.
            val annotatedString = buildAnnotatedString {
                withStyle(style = SpanStyle(color = CHERRYPIC_GRAY_400)) {
                    append(text = stringResource(id = R.string.sign_out_page_sign_out_dialog_sign_out_alert_message_1))
                    // This id must equal the key in SIGN_OUT_DIALOG_INLINE_CONTENT_MAP, or the
                    // check icon will not be drawn here.
                    appendInlineContent(id = "ic_check")
                    append(text = stringResource(id = R.string.sign_out_page_sign_out_dialog_sign_out_alert_message_2))
                }
                append(text = stringResource(id = R.string.sign_out_page_sign_out_dialog_sign_out_alert_message_3))
                withStyle(style = SpanStyle(color = CHERRYPIC_GRAY_400)) {
                    append(text = stringResource(id = R.string.sign_out_page_sign_out_dialog_sign_out_alert_message_4))
                }
            }

            // The 40 dp side padding narrows the alert text compared with the lines above it.
            CherrypicNewText(
                text = annotatedString,
                modifier1 = Modifier.padding(horizontal = 40.dp),
                fontSize = 13F,
                fontHeight = 22F,
                fontColor = CHERRYPIC_TRUE_BLACK,
                inlineContentMap = SIGN_OUT_DIALOG_INLINE_CONTENT_MAP
            )

            Spacer(modifier = Modifier.height(height = 14.5.dp))

            // Both buttons have weight 1, so they split the row's width equally. For example, if
            // the content spans the full 348 dp, then 348 minus 2 × 37 padding minus the 6 dp gap
            // leaves 268 dp, giving 134 dp per button.
            Row(
                modifier = Modifier.padding(horizontal = 37.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                CherrypicNewDialogSimpleCancelButton(
                    onClick = onDismissRequest,
                    modifier = Modifier.weight(weight = 1F),
                    tag = "cancelButton"
                )

                Spacer(modifier = Modifier.width(width = 6.dp))

                // Only this button calls signOut. Dismissal goes through the Cancel button or
                // onDismissRequest.
                CherrypicNewDialogSimpleConfirmButton(
                    onClick = signOut,
                    modifier = Modifier.weight(weight = 1F),
                    tag = "signOutButton"
                )
            }

            // This bottom spacer, together with the 14.5 dp spacer above the row, sets the row's
            // position within the fixed dialog height.
            Spacer(modifier = Modifier.height(height = 20.5.dp))
        }
    }
}

// Check icon shown in place of the "ic_check" placeholder in the alert message.
private val SIGN_OUT_DIALOG_INLINE_CONTENT_MAP = run {
    // The map is built once at file level, so every composition of the dialog reuses the same
    // instance.
    mapOf(
        Pair("ic_check",
            InlineTextContent(Placeholder(width = 20.sp, height = 20.sp, placeholderVerticalAlign = PlaceholderVerticalAlign.TextBottom)) {
                // The 18 dp icon sits in a 20 sp placeholder that is aligned to the text bottom.
                // Because sp follows the system font scale and dp does not, the space around the
                // icon grows at larger font settings.
                CherrypicNewIcon(
                    iconRsc = R.drawable.new_fg_check,
                    sizeX = 18.dp,
                    sizeY = 18.dp,
                    tintColor = CHERRYPIC_GRAY_500
                )
            }
        )
    )
}
