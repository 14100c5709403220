/*
 * Supplies two composable lambdas that draw a centered, bold label inside a BoxScope, with the
 * text color given by the caller. Each applies the same layout and type style: center alignment,
 * 20dp horizontal and 9dp vertical padding, 14sp size, 26sp line height, weight 700. Only the
 * string resource differs between them.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.selectLogin.page

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

internal object ComposableSingletonsSelectLoginPageKt {
    /**
     * Draws the button_move_to_register string. The 9dp vertical padding plus the 26sp line height
     * sets the label's height, and that height sizes the surrounding Box when it wraps its
     * content.
     */
    internal val `lambda-1`: @Composable BoxScope.(Color) -> Unit =
        { color: Color ->
            StickitText(
                /* text = */ R.string.button_move_to_register,
                /* modifier = */ Modifier.align(
                    alignment = Alignment.Companion.Center
                ).padding(
                    horizontal = 20.dp,
                    vertical = 9.dp
                ),
                /* color = */ color,
                /* style = */ ETypographyStickit.newStyle(
                    size = 14.sp,
                    lineHeight = 26.sp,
                    weight = FontWeight(700),
                    textAlign = TextAlign.Companion.Center
                )
            )
        }
    /**
     * Same as lambda-1 except it shows button_navigate_to_login, so a style change must be made in
     * both to keep the two buttons matching.
     */
    internal val `lambda-2`: @Composable BoxScope.(Color) -> Unit =
        { color: Color ->
            StickitText(
                /* text = */ R.string.button_navigate_to_login,
                /* modifier = */ Modifier.align(
                    alignment = Alignment.Companion.Center
                ).padding(
                    horizontal = 20.dp,
                    vertical = 9.dp
                ),
                /* color = */ color,
                /* style = */ ETypographyStickit.newStyle(
                    size = 14.sp,
                    lineHeight = 26.sp,
                    weight = FontWeight(700),
                    textAlign = TextAlign.Companion.Center
                )
            )
        }
}
