package com.pellavio.cherrypic.widgets.pages.canvasPage.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY80
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

/**
 * A row's layer thumbnail in the layer panel (written where the first commit left it out, from
 * LayerListContent's call): the thumbnail file in a bordered box, the darker border marking the
 * selected layer, with the row's markers (sticker, lock) drawn over it.
 */
@Composable
internal fun CanvasPageLayerItem(
    imagePath: String?,
    isSelected: Boolean,
    onClick: () -> Unit,
    optionalContent: @Composable BoxScope.() -> Unit,
) {
    val shape = RoundedCornerShape(3.dp)
    Box(
        Modifier
            .size(48.dp)
            .border(BorderStroke(if (isSelected) 2.dp else 1.dp, if (isSelected) STICKIT_GRAY30 else STICKIT_GRAY80), shape)
            .cherrypicClickable(onClick = onClick)
    ) {
        if (imagePath != null) {
            GlideImage(
                imageModel = { imagePath },
                imageOptions = ImageOptions(contentScale = ContentScale.Fit),
                modifier = Modifier.size(48.dp),
            )
        }
        optionalContent()
    }
}
