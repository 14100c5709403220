/*
 * Draws a drawable resource as a Compose Image, with optional crop scaling and tint; the alias
 * parameters default down a chain ending at resId, tag and color, which are the only values used.
 */
package com.pellavio.cherrypic.stickitUi.component.image

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

@Composable
fun StickitImage(
    @DrawableRes imageRes: Int? = null,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    crop: Boolean = false,
    tintColor: Color? = null,
    // other names the callers give: each stands for the one before it
    drawableResId: Int? = imageRes, imageId: Int? = drawableResId, idRes: Int? = imageId, model: Int? = idRes,
    id: Int? = model, res: Int? = id, drawableId: Int? = res, resId: Int? = drawableId,
    testTag: String? = contentDescription, tag: String? = testTag,
    color: Color? = tintColor,
) {
    // Because resId is the end of the chain, a later alias given explicitly overrides earlier
    // ones; a null resId returns without drawing anything.
    Image(
        painter = painterResource(resId ?: return),
        modifier = Modifier.then(modifier),
        contentDescription = tag,
        contentScale = if (crop) {
            // Crop fills the bounds and may cut edges, while Fit keeps the whole image visible.
            ContentScale.Crop
        } else {
            ContentScale.Fit
        },
        colorFilter = color?.let { ColorFilter.tint(color = it) }
    )
}
