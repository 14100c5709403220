/*
 * Builds a fixed-width, scrollable dialog that frames caller-supplied content with a title, a
 * primary action labelled with the user's name and a secondary log-out action.
 * ApplyMembershipDialogBase stacks these top to bottom: a header row with an icon and close
 * button, the title, a bordered surface holding the content slot, then the two buttons. The close
 * button and the dialog's own dismissal both call onDismissRequest, so callers handle a single
 * close path. Each button forwards its click to applyMembership or logOut only when the button
 * reports the click as accepted.
 */
package com.pellavio.cherrypic.stickitUi.view.membership.apply

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY99
import com.pellavio.cherrypic.stickitUi.component.button.StickitDialogCloseButton
import com.pellavio.cherrypic.stickitUi.view.product.purchase.StickerTitleIcon
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Renders the dialog inside CherrypicTheme with no-op callbacks and an empty content slot, so the
 * preview shows only the frame around the slot.
 */
@Preview
@Composable
private fun ApplyMemebershipDialogBasePreview() {
    CherrypicTheme {
        ApplyMembershipDialogBase(
            tag = "",
            onDismissRequest = {},
            logOut = {},
            userName = "",
            content = {},
            applyMembership = {},
        )
    }
}

/**
 * No parameter has a default, so every caller must supply all six; tag goes only to the dialog,
 * while the two buttons carry their own fixed tags.
 */
@Composable
fun ApplyMembershipDialogBase(
    onDismissRequest: () -> Unit,
    logOut: () -> Unit,
    applyMembership: () -> Unit,
    userName: String,
    content: @Composable () -> Unit,
    tag: String,
) {
    // Width is fixed at 378dp rather than following the screen; onDismissRequest is passed here
    // and again to the close button, so both close paths reach the same callback.
    CherrypicNewDialog(
        modifier = Modifier.width(378.dp),
        tag = tag,
        onDismissRequest = onDismissRequest,
    ) {
        // verticalScroll lets the whole body scroll when the content slot makes it taller than the
        // space the dialog gets; rememberScrollState keeps the scroll position across
        // recompositions.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
        ) {
            Spacer(modifier = Modifier.height(18.dp))
            // Start padding of 26dp matches the body column's horizontal padding, so the icon
            // lines up with the title, while the 18dp end padding places the close button nearer
            // the dialog edge.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 26.dp,
                        end = 18.dp,
                    ),
            ) {
                StickerTitleIcon()
                // The weighted spacer takes all leftover row width, pushing the close button to
                // the far end whatever the icon's width.
                Spacer(modifier = Modifier.weight(1f))
                StickitDialogCloseButton(
                    onClick = onDismissRequest,
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 26.dp),
            ) {
                // Title is left-aligned at 22sp with a 30sp line height and weight 700, fixed
                // rather than taken from the theme.
                StickitText(
                    textRes = R.string.home_page_unused_subscription_token_dialog_title,
                    color = STICKIT_GRAY0,
                    textStyle = ETypographyStickit.newStyle(
                        22.sp,
                        30.sp,
                        FontWeight(700),
                        TextAlign.Start,
                    ),
                )
                Spacer(modifier = Modifier.height(20.dp))
                // Caller content sits in a full-width light surface with a 1dp border and 3dp
                // corners; no padding is passed here, so any inner spacing must come from the slot
                // itself.
                CherrypicNewSurface(
                    shape = RoundedCornerShape(3.dp),
                    color = STICKIT_GRAY99,
                    border = BorderStroke(1.dp, STICKIT_GRAY90),
                    modifier = Modifier.fillMaxWidth(),
                    content = {
                        content()
                    },
                )
                Spacer(modifier = Modifier.height(20.dp))
                // The click lambda is remembered with applyMembership as its key, so it is rebuilt
                // only when the caller passes a different callback instance. The label formats the
                // template string with userName and uses the color the button hands to its
                // content, so the text follows the style's text color.
                StickitButton(
                    buttonStyle = stickitPrimaryStyleButton(),
                    modifier = Modifier
                        .fillMaxWidth(),
                    // The button reports whether the click went through; only then apply
                    onClick = remember(applyMembership) {
                        { isClicked: Boolean ->
                            if (isClicked) {
                                applyMembership()
                            }
                        }
                    },
                    tag = "applyMembership",
                ) { color ->
                    StickitText(
                        text = String.format(
                            stringResource(R.string.template_home_page_unused_subscription_token_apply_to_account_stickit),
                            userName,
                        ),
                        color = color,
                        textStyle = ETypographyStickit.newStyle(
                            16.sp,
                            20.sp,
                            FontWeight(700),
                            TextAlign.Center,
                        ),
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(
                                horizontal = 20.dp,
                                vertical = 8.dp,
                            ),
                    )
                }
                // An 8dp gap keeps the two buttons visually grouped, against the 20dp used between
                // the sections above.
                Spacer(modifier = Modifier.height(8.dp))
                // Transparent background with GRAY60 text makes this a low-emphasis action under
                // the primary button; its click lambda is remembered with logOut as the key.
                StickitButton(
                    buttonStyle = EStyleButtonBase.newStyle(
                        textColor = STICKIT_GRAY60,
                        backgroundColor = Color.Transparent,
                    ),
                    modifier = Modifier
                        .fillMaxWidth(),
                    onClick = remember(logOut) {
                        { isClicked: Boolean ->
                            if (isClicked) {
                                // logOut is called without calling onDismissRequest, so whether
                                // the dialog closes afterwards is left to the caller.
                                logOut()
                            }
                        }
                    },
                    tag = "logOut",
                    content = ComposableSingletonsApplyMembershipDialogBaseKt.lambda_3,
                )
            }
            // The bottom 18dp mirrors the 18dp spacer above the header, giving equal margins at
            // the top and bottom of the dialog.
            Spacer(modifier = Modifier.height(18.dp))
        }
    }
}
