// Stand-in for Landscapist's ImageOptions (com.github.skydoves:landscapist), which no registry the
// build uses serves (shared/deps.md "Not served" 2). Only the members the app passes.
package com.skydoves.landscapist

import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.IntSize

/** How the loaded image is drawn; a non-zero requestSize loads the image at that size. */
data class ImageOptions(
    val alignment: Alignment = Alignment.Center,
    val contentDescription: String? = null,
    val contentScale: ContentScale = ContentScale.Crop,
    val colorFilter: ColorFilter? = null,
    val alpha: Float = DefaultAlpha,
    val requestSize: IntSize = IntSize(0, 0),
)
