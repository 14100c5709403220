/*
 * Keeps one reusable composable that draws the assistant charge button's string resource through
 * StickitText inside a BoxScope, with the text color supplied by the caller.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views.assistant

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

@OptIn(ComposeCompilerApi::class)
internal object `ComposableSingletons$CanvasAssistantTicketViewKt` {
    /**
     * The color comes in as an argument, so this one shared lambda can draw the label in whatever
     * color the caller passes. It is a plain lambda that composableLambdaInstance does not wrap,
     * unlike the other singletons here.
     */
    internal val lambda_1: @Composable BoxScope.(Color) -> Unit =
        { color: Color ->
            StickitText(
                R.string.canvas_page_canvas_assistant_charge_button,
                color = color,
                style = ETypographyStickit.newStyle(14.sp, 18.sp, FontWeight(700), TextAlign.Right)
            )
        }
}
