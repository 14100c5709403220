/*
 * Provides two BoxScope content blocks: one that emits nothing, and one that draws a
 * white-background Box for a Glide failure state.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.skydoves.landscapist.glide.GlideImageState

@Composable
internal fun BoxScope.`ComposableSingletons$ImageButtonKt$lambda-1$1`() {
    // Draws nothing.
}

@Composable
internal fun BoxScope.`ComposableSingletons$ImageButtonKt$lambda-2$1`(
    it: GlideImageState.Failure,
) {
    // The failure value is ignored, so the same white Box is drawn whatever went wrong.
    Box(Modifier.background(Color.White))
}
