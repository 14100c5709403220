/*
 * Renders a success confirmation dialog with a success icon, a bold centered title, centered body
 * text and two equal-width buttons. It keeps no state of its own apart from the scroll position,
 * and the caller owns both actions. The left primary button forwards to navigateToMySubscription.
 * The right gray button forwards to onDismissRequest, which is also handed to CherrypicNewDialog
 * as its dismiss request.
 */
package com.pellavio.cherrypic.stickitUi.view.membership.apply

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.stickitUi.component.icon.StickitSuccessIcon
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Preview only: renders the dialog inside CherrypicTheme with no-op callbacks, so neither button
 * does anything here.
 */
@Preview
@Composable
private fun ApplyMembershipFinishedDialogPreview() {
    CherrypicTheme {
        ApplyMembershipFinishedDialog(
            onDismissRequest = {},
            navigateToMySubscription = {},
        )
    }
}

/**
 * There is no visibility parameter, so whether the dialog is shown depends only on whether the
 * caller composes it.
 */
@Composable
fun ApplyMembershipFinishedDialog(
    onDismissRequest: () -> Unit,
    navigateToMySubscription: () -> Unit,
) {
    getColorManager()
    // The dialog has a fixed 348 dp width, and the padding and button sizes below are measured
    // against it.
    CherrypicNewDialog(
        onDismissRequest = onDismissRequest,
        modifier = Modifier
            .width(348.dp),
        "",
    ) {
        // Vertical scrolling keeps the buttons reachable when the text or font scale makes the
        // content taller than the space available. The 26 dp horizontal padding leaves at most 348
        // - 52 = 296 dp of content width.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 26.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This top spacer matches the 26 dp spacer at the end, so the content sits between
            // equal top and bottom margins.
            Spacer(modifier = Modifier.height(26.dp))
            StickitSuccessIcon()
            Spacer(modifier = Modifier.height(8.dp))
            StickitText(
                text = R.string.home_page_unused_subscription_register_finished_dialog_title,
                style = ETypographyStickit.newStyle(
                    fontSize = 18.sp,
                    lineHeight = 21.sp,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight(700),
                ),
                color = CHERRYPIC_TRUE_BLACK,
            )
            Spacer(modifier = Modifier.height(12.dp))
            StickitText(
                text = R.string.home_page_unused_subscription_register_finished_dialog_content_stickit,
                style = ETypographyStickit.newStyle(
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight(500),
                ),
                color = CHERRYPIC_TRUE_BLACK,
            )
            Spacer(modifier = Modifier.height(20.dp))
            // Each button takes weight 1f, so they split the row evenly. With the 10 dp gap and
            // the full 296 dp available, each is (296 - 10) / 2 = 143 dp wide.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Navigates only when the listener's Boolean argument is true and ignores a false
                // call. The visible label comes from the trailing StickitText, not the empty text
                // argument.
                StickitButton(
                    modifier = Modifier.weight(1f),
                    onClickListener = {
                        if (it) navigateToMySubscription()
                    },
                    buttonStyle = stickitPrimaryStyleButton(),
                    text = "",
                ) {
                    StickitText(
                        text = R.string.home_page_unused_subscription_register_finished_dialog_left_button,
                    )
                }
                Spacer(modifier = Modifier.width(10.dp))
                // Gray, circle-shaped secondary button. Like the left one, it acts only on a true
                // argument, and it closes the dialog through the same onDismissRequest given to
                // CherrypicNewDialog.
                StickitButton(
                    modifier = Modifier.weight(1f),
                    onClickListener = {
                        if (it) onDismissRequest()
                    },
                    buttonStyle = EStyleButtonBase.newStyle(
                        backgroundColor = STICKIT_GRAY60,
                        textColor = STICKIT_GRAY90,
                        shape = CircleShape,
                    ),
                    text = "",
                ) {
                    StickitText(
                        text = R.string.home_page_unused_subscription_register_finished_dialog_right_button,
                    )
                }
            }
            // Bottom margin that mirrors the 26 dp top spacer.
            Spacer(modifier = Modifier.height(26.dp))
        }
    }
}
