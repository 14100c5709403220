/*
 * Holds two BoxScope blocks: an add-paper icon colored by its caller, and a white Box for a Glide
 * failure state.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.skydoves.landscapist.glide.GlideImageState

@Composable
internal fun BoxScope.`ComposableSingletons$PapersKt$lambda-1$1`(
    tint: Color,
) {
    // The tint is forwarded as tintColor, so the caller picks the icon color, whereas the layers
    // add icon drops its tint.
    CherrypicNewIcon(R.drawable.canvas_page_add_paper_icon, iconSize = 22.dp, size = 48.dp, tintColor = tint)
}

@Composable
internal fun BoxScope.`ComposableSingletons$PapersKt$lambda-2$1`(
    it: GlideImageState.Failure,
) {
    // The failure details are ignored here.
    Box(Modifier.background(Color.White))
}
