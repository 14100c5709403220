/*
 * Keeps one reusable composable, run inside a BoxScope, that draws the message input hint string
 * resource in STICKIT_GRAY60 through StickitText.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views.assistant

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * The opt-in is needed because composableLambdaInstance is marked with ComposeCompilerApi in the
 * Compose runtime.
 */
@OptIn(ComposeCompilerApi::class)
internal object `ComposableSingletons$CanvasAssistantViewKt` {
    // Placeholder shown in the empty message input
    internal val lambda_1: @Composable BoxScope.() -> Unit =
        composableLambdaInstance(-2138479512, false, @Composable fun BoxScope.() {
            // The color is fixed here, unlike the charge label lambda, so callers cannot change
            // the hint's color. The lambda is built once with tracking off, and every read returns
            // that same instance.
            StickitText(
                R.string.canvas_page_ai_message_input_hint,
                color = STICKIT_GRAY60,
                style = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(500), TextAlign.Start)
            )
        }) as @Composable BoxScope.() -> Unit
}
