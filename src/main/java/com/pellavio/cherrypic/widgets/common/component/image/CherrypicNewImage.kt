/*
 * Draws a drawable resource id as a Compose Image, scaled by contentScale, faded by alpha and,
 * when a colour is given, tinted through ColorFilter.tint; it gives no content description.
 */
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
 * Each alias defaults to the one before it, so the latest name in the chain that a caller passes
 * wins: imageRes = 1 with id = 2 resolves imageResId to 2.
 */
@Composable
fun CherrypicNewImage(
    @DrawableRes imageRes: Int? = null,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    tintColor: Color? = null,
    alpha: Float = 1f,
    // other names the callers give: each stands for the one before it
    image: Int? = imageRes, resId: Int? = image, model: Int? = resId, res: Int? = model, id: Int? = res,
    imageId: Int? = id, imageResource: Int? = imageId, drawableRes: Int? = imageResource,
    resourceId: Int? = drawableRes, imageResId: Int? = resourceId,
    tint: Color? = tintColor, colorFilter: Color? = tint,
) {
    // A null id returns early, so nothing is drawn.
    Image(
        painter = painterResource(imageResId ?: return),
        contentDescription = null,
        modifier = modifier,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter?.let { ColorFilter.tint(it) },
    )
}
