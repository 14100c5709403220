package com.pellavio.cherrypic.widgets.common.component.image

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

/**
 * Draws a drawable resource with no content description, so screen readers skip it; callers must
 * label any image that carries meaning.
 */
@Composable
fun CherrypicNewImage(
    @DrawableRes imageRes: Int,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    tintColor: Color? = null,
    alpha: Float = 1f,
) {
    Image(
        painter = painterResource(imageRes),
        contentDescription = null,
        modifier = modifier,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = tintColor?.let { ColorFilter.tint(it) },
    )
}
