/*
 * Holds composable lambdas for the special gift success dialog. One renders the dialog with no-op
 * callbacks, and two draw button labels inside a BoxScope. The label lambdas take their text color
 * as a parameter, so the caller picks each button's text color while the lambdas fix position,
 * padding and type style.
 */
package com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent.page.dialog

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

// Shared composable lambdas for the special gift success dialog: its preview and the two button labels.
object ComposableSingletons_SpecialGiftSuccessDialogKt {

    /**
     * Both callbacks are empty, so dismissing or pressing the navigate button has no effect here.
     */
    internal val lambda_1: @Composable () -> Unit = {
        SpecialGiftSuccessDialog(
            onDismissRequest = {},
            onClickNavigateButton = {}
        )
    }

    /**
     * Label for the navigate-to-cabinet button, centered in its Box with 20dp side and 8dp
     * vertical padding, set 14sp bold over an 18sp line height.
     */
    internal val lambda_2: @Composable BoxScope.(Color) -> Unit = { primaryActionTextColor: Color ->
        val modifier = Modifier.align(Alignment.Center).padding(horizontal = 20.dp, vertical = 8.dp)
        val style = ETypographyStickit.Companion.newStyle(
            fontSize = 14.sp,
            lineHeight = 18.sp,
            fontWeight = FontWeight.Companion.Bold,
            textAlign = TextAlign.Companion.Center
        )
        StickitText(
            text = R.string.check_in_event_page_special_gift_navigate_to_cabinet_button,
            modifier = modifier,
            style = style,
            color = primaryActionTextColor
        )
    }

    /**
     * Same layout and style as lambda_2, but it shows the dismiss string in the color the caller
     * passes.
     */
    internal val lambda_3: @Composable BoxScope.(Color) -> Unit = { defaultActionTextColor: Color ->
        val modifier = Modifier.align(Alignment.Center).padding(horizontal = 20.dp, vertical = 8.dp)
        val style = ETypographyStickit.Companion.newStyle(
            fontSize = 14.sp,
            lineHeight = 18.sp,
            fontWeight = FontWeight.Companion.Bold,
            textAlign = TextAlign.Companion.Center
        )
        StickitText(
            text = R.string.check_in_event_page_special_gift_success_dismiss_button,
            modifier = modifier,
            style = style,
            color = defaultActionTextColor
        )
    }
}
