package com.pellavio.cherrypic.stickitUi.component.text

import androidx.compose.runtime.Composable

/**
 * Draws the given content unchanged.
 */
internal val lambda1: @Composable (content: @Composable () -> Unit) -> Unit =
    { content ->
        content()
    }
