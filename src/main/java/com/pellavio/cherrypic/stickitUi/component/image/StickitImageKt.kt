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
    @DrawableRes imageRes: Int,
    modifier: Modifier,
    contentDescription: String,
    crop: Boolean = false,
    tintColor: Color? = null
) {
    // The caller's modifier is chained after an empty Modifier, so the caller alone sets the size
    // and layout.
    Image(
        painter = painterResource(imageRes),
        modifier = Modifier.then(modifier),
        contentDescription = contentDescription,
        contentScale = if (crop) {
            ContentScale.Crop
        } else {
            ContentScale.Fit
        },
        colorFilter = tintColor?.let { ColorFilter.tint(color = it) }
    )
}
