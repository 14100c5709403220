/*
 * Shows a 334 dp wide dialog confirming that a month's special gift was received: a title, a grey
 * message, and two equal-width pill buttons side by side. Each button acts only when StickitButton
 * passes true to its onClick. The dismiss button calls onDismissRequest alone. The navigate button
 * calls onDismissRequest and then onClickNavigateButton in the same click. The button labels come
 * from shared composables held in ComposableSingletons_SpecialGiftSuccessDialogKt.
 */
package com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent.page.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY50
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * The special gift of a completed month was received: it waits in the cabinet. "Go to cabinet"
 * closes the dialog and opens it; the other button only closes the dialog.
 */
@Composable
fun SpecialGiftSuccessDialog(onDismissRequest: () -> Unit, onClickNavigateButton: () -> Unit) {
    // Only color0 of the default theme is used, as the fill of the navigate button, while the
    // dismiss button stays GRAY90.
    val theme = EStickitColorTheme.default()
    // The dialog tag is the prefix of both button tags below, with Dismiss and Navigate appended.
    CherrypicNewDialog(onDismissRequest = onDismissRequest, modifier = Modifier.width(334.dp), tag = "SpecialGiftSuccessDialog") {
        Column(modifier = Modifier.padding(horizontal = 26.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(modifier = Modifier.height(24.dp))
            StickitText(
                text = R.string.check_in_event_page_special_gift_success_dialog_title,
                color = STICKIT_GRAY0,
                style = ETypographyStickit.newStyle(18.sp, 25.sp, FontWeight(600), TextAlign.Center),
            )
            Spacer(modifier = Modifier.height(10.dp))
            StickitText(
                text = R.string.check_in_event_page_special_gift_success_dialog_message,
                color = STICKIT_GRAY50,
                style = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(500), TextAlign.Center),
            )
            Spacer(modifier = Modifier.height(22.dp))
            // Both buttons take weight 1f, so together with the 10 dp gap they split the row
            // evenly.
            Row(horizontalArrangement = Arrangement.Start) {
                StickitButton(
                    text = ComposableSingletons_SpecialGiftSuccessDialogKt.lambda_3,
                    modifier = Modifier.weight(1f),
                    style = EStyleButtonBase.newStyle(textColor = STICKIT_GRAY50, buttonColor = STICKIT_GRAY90, shape = CircleShape),
                    tag = "SpecialGiftSuccessDialogDismiss",
                    onClick = { if (it) onDismissRequest() },
                )
                Spacer(modifier = Modifier.width(10.dp))
                StickitButton(
                    text = ComposableSingletons_SpecialGiftSuccessDialogKt.lambda_2,
                    modifier = Modifier.weight(1f),
                    style = EStyleButtonBase.newStyle(textColor = STICKIT_GRAY100, buttonColor = theme.color0, shape = CircleShape),
                    tag = "SpecialGiftSuccessDialogNavigate",
                    onClick = {
                        if (it) {
                            // The close request always goes out before the navigation callback.
                            // Swapping the two lines would start navigation while the dialog has
                            // not yet been asked to close.
                            onDismissRequest()
                            onClickNavigateButton()
                        }
                    },
                )
            }
            Spacer(modifier = Modifier.height(25.dp))
        }
    }
}
