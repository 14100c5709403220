package com.pellavio.cherrypic.widgets.common.view.item.postThumbnail

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.skydoves.landscapist.glide.GlideImage

/**
 * A post's thumbnail (its image address) in a rounded, bordered frame; with an [additionalBorder]
 * a second frame stands behind it, as a card under the top one.
 */
@Composable
fun CherrypicNewItemThumbnail(
    modifier: Modifier = Modifier,
    thumbnail: String? = null,
    cornerRadius: Dp = 3.dp,
    borderStroke: BorderStroke? = BorderStroke(1.dp, STICKIT_GRAY90),
    additionalBorder: BorderStroke? = null,
) {
    Box(modifier) {
        if (additionalBorder != null) {
            CherrypicNewSurface(
                modifier = Modifier.fillMaxSize().offset(3.dp, 3.dp), shape = RoundedCornerShape(cornerRadius),
                color = STICKIT_GRAY100, border = additionalBorder,
            )
        }
        CherrypicNewSurface(
            modifier = Modifier.fillMaxSize().padding(end = if (additionalBorder != null) 3.dp else 0.dp, bottom = if (additionalBorder != null) 3.dp else 0.dp),
            shape = RoundedCornerShape(cornerRadius), color = STICKIT_GRAY100, border = borderStroke,
        ) {
            GlideImage(imageModel = { thumbnail }, modifier = Modifier.fillMaxSize())
        }
    }
}

/**
 * A post's first page as a thumbnail that a tap opens ([onClick]); a post of more than one page
 * ([maxPage]) shows the frame of a stack of pages.
 */
@Composable
fun CherrypicNewItemThumbnailWithFakePager(
    modifier: Modifier = Modifier,
    imageUri: String? = null,
    onClick: () -> Unit = {},
    maxPage: Int = 1,
    borderRadius: Dp = 3.dp,
    borderStroke: BorderStroke? = BorderStroke(1.dp, STICKIT_GRAY90),
    thumbnail: String? = imageUri, onPressed: () -> Unit = onClick, imageCount: Int = maxPage,
) {
    CherrypicNewItemThumbnail(
        modifier = modifier.cherrypicClickable(onClick = onPressed),
        thumbnail = thumbnail,
        cornerRadius = borderRadius,
        borderStroke = borderStroke,
        additionalBorder = if (imageCount > 1) borderStroke ?: BorderStroke(1.dp, STICKIT_GRAY90) else null,
    )
}
