/*
 * Draws a pill-shaped follow button whose colors and label switch on isFollow. It builds a
 * circle-shaped style for StickitButton from either a fixed gray pair or the current theme's
 * button colors. Inside, it draws a bold, centered 16sp label tinted with the text color that
 * StickitButton passes back.
 */
package com.pellavio.cherrypic.stickitUi.component.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.color.getButtonColor
import com.pellavio.cherrypic.data.enumData.color.getButtonTextColor
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY40
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * The default theme is read from the color manager whenever a caller omits theme, so one screen
 * can override it per button.
 */
@Composable
internal fun StickitFollowButton(
    modifier: Modifier = Modifier,
    isFollow: Boolean,
    onClick: () -> Unit,
    buttonTextPadding: PaddingValues = PaddingValues(horizontal = 20.dp, vertical = 7.dp),
    tag: String,
    theme: EStickitColorTheme = getColorManager().theme
) {
    // When isFollow is true, the button shows STICKIT_GRAY40 text on STICKIT_GRAY90 with
    // button_follow_on; otherwise it shows the theme colors with button_follow_off. The caller's
    // onClick runs only when StickitButton hands true to its click lambda.
    StickitButton(
        style = EStyleButtonBase.newStyle(
            textColor = if (isFollow) STICKIT_GRAY40 else theme.getButtonTextColor(),
            containerColor = if (isFollow) STICKIT_GRAY90 else theme.getButtonColor(),
            shape = CircleShape
        ),
        onClick = {
            if (it) onClick()
        },
        tag = "followButton",
        modifier = modifier
    ) { textColor ->
        StickitText(
            text = if (isFollow) R.string.button_follow_on else R.string.button_follow_off,
            style = ETypographyStickit.newStyle(
                fontSize = 16.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight(700),
                textAlign = TextAlign.Center
            ),
            color = textColor,
            modifier = Modifier.padding(horizontal = 21.dp, vertical = 7.dp),
        )
    }
}
