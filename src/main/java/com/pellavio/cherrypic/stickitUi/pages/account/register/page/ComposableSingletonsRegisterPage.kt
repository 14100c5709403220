/*
 * Holds shared composable lambdas for the register page. Three draw nothing, two draw centered
 * bold button labels in a color the caller supplies, and one draws only the content it is given.
 * Each is a top-level val, so one instance is reused wherever it is passed.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.register.page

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

/**
 * This and the next two lambdas have empty bodies, so any slot given one of them emits no UI.
 */
internal val lambda_1: @Composable () -> Unit = {
}
internal val lambda_2: @Composable () -> Unit = {
}
internal val lambda_3: @Composable () -> Unit = {
}
/**
 * Label for the keep-going button. It calls BoxScope.align, so it must run inside a Box, and its
 * color comes from the caller rather than the theme.
 */
internal val lambda_4: @Composable BoxScope.(Color) -> Unit = { primery1: Color ->
    StickitText(
        R.string.register_page_keep_going,
        modifier = Modifier.padding(horizontal = 20.dp, vertical = 9.dp).align(Alignment.Center),
        color = primery1,
        style = ETypographyStickit.newStyle(
            textSize = 16.sp,
            lineSize = 20.sp,
            weight = FontWeight(700),
            align = TextAlign.Center
        )
    )
}
/**
 * Draws the passed content unchanged and ignores the Boolean, so the output is the same whatever
 * flag the caller sends.
 */
internal val lambda_5: @Composable (@Composable () -> Unit, Boolean) -> Unit = { innerContent: @Composable () -> Unit, _: Boolean ->
    innerContent()
}
// Centered label of the "register new account" button, drawn in the button's content color
internal val lambda_6: @Composable BoxScope.(Color) -> Unit = { colorPrimary: Color ->
    StickitText(
            R.string.register_page_register_new_account_button,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 9.dp).align(Alignment.Center),
            color = colorPrimary,
            style = ETypographyStickit.newStyle(
            textSize = 16.sp,
            lineSize = 20.sp,
            weight = FontWeight(700),
            align = TextAlign.Center
        )
    )
}
