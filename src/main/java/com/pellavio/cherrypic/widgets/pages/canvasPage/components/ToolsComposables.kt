/*
 * Supplies one BoxScope block that answers a Glide failure state with a plain white Box and
 * ignores the failure details.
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
internal fun BoxScope.`ComposableSingletons$ToolsKt$lambda-1$1`(
    it: GlideImageState.Failure,
) {
    // Same white fallback as the image-button and paper blocks.
    Box(Modifier.background(Color.White))
}
