package com.pellavio.cherrypic.stickitUi.pages.account.components.statusMessage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_ERROR_ERROR
import com.pellavio.cherrypic.stickitUi.component.icon.StickitAlertIcon
import com.pellavio.cherrypic.stickitUi.component.icon.StickitConfirmedIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitEmptyText
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Shows an alert icon and an error-colored line when errorMessage is set, otherwise reserves the
 * same space with empty text.
 */
@Composable
fun ErrorMessage(
    modifier: Modifier = Modifier, errorMessage: String? = null,
    message: String? = errorMessage, errorText: String? = message, text: String? = errorText, textMessage: String? = text,
) {
    // Only null hides the message; an empty string still draws the icon next to blank text.
    if (textMessage != null) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 9.dp by 14.dp icon is centered against the 20.sp text line by the Row's vertical
            // alignment.
            StickitAlertIcon(
                iconSize = 9.dp,
                size = 14.dp
            )

            Spacer(
                modifier = Modifier.width(4.dp)
            )
            StickitText(
                message = textMessage,
                modifier = Modifier,
                textColor = STICKIT_ERROR_ERROR,
                textStyle = ETypographyStickit.newStyle(
                    fontSize = 12.sp,
                    lineHeight = 20.sp,
                    weight = FontWeight(500),
                    alignment = TextAlign.Start
                )
            )
        }
    } else {
        // The empty branch keeps a placeholder with the same text style and a 14.dp minimum
        // height, the icon's height, so the layout below does not jump when a message appears or
        // clears. It ignores the passed modifier, so padding given by the caller applies only
        // while a message shows.
        StickitEmptyText(
            modifier = Modifier.heightIn(min = 14.dp),
            textStyle = ETypographyStickit.newStyle(
                fontSize = 12.sp,
                lineHeight = 20.sp,
                weight = FontWeight(500),
                alignment = TextAlign.Start
            )
        )
    }
}

/**
 * Same layout as ErrorMessage, with a confirmed icon and blue text for a passed check.
 */
@Composable
fun CheckMessage(
    modifier: Modifier = Modifier, checkMessage: String? = null,
    message: String? = checkMessage, text: String? = message, textMessage: String? = text,
) {
    if (textMessage != null) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            StickitConfirmedIcon(
                iconSize = 9.dp,
                size = 14.dp
            )

            Spacer(
                modifier = Modifier.width(4.dp)
            )
            StickitText(
                message = textMessage,
                modifier = Modifier,
                textColor = EStickitColorTheme.blue.color0,
                textStyle = ETypographyStickit.newStyle(
                    fontSize = 12.sp,
                    lineHeight = 20.sp,
                    weight = FontWeight(500),
                    alignment = TextAlign.Start
                )
            )
        }
    } else {
        // Only the icon color, the text color and the icon differ from ErrorMessage; keep sizes
        // and text style in step with it so both lines match.
        StickitEmptyText(
            modifier = Modifier.heightIn(min = 14.dp),
            textStyle = ETypographyStickit.newStyle(
                fontSize = 12.sp,
                lineHeight = 20.sp,
                weight = FontWeight(500),
                alignment = TextAlign.Start
            )
        )
    }

}
