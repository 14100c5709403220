/*
 * Holds one shared composable lambda that shows CanvasAssistantLeaveWhileChattingDialog with two
 * empty handlers, built once and reused on every read.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views.assistant

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.ComposeCompilerApi

@OptIn(ComposeCompilerApi::class)
internal object `ComposableSingletons$CanvasAssistantLeaveWhileChattingDialogKt` {
    /**
     * composableLambdaInstance gets a fixed integer key and false for its tracking flag.
     */
    internal val lambda_1: @Composable () -> Unit =
        composableLambdaInstance(-566672902, false, @Composable fun() {
            // Both callbacks do nothing
            CanvasAssistantLeaveWhileChattingDialog({}, {})
        }) as @Composable () -> Unit
}
