/*
 * Shows a product thumbnail on a gray, shaped and optionally bordered surface, over a checkered
 * backdrop so that transparent pixels show as a checker pattern. The same empty-post placeholder
 * is shown while the image loads and when it fails. The caller's overlay is drawn on top.
 */
package com.pellavio.cherrypic.stickitUi.component.item

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.stickitUi.component.image.StickitImage
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewImage
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

/**
 * Only the last name in each chain is read: url, unClickBorder, cornerShape and content. An
 * earlier name counts only when none after it is passed. For example, itemThumbnail = a with url =
 * b loads b, while thumbnail = a alone loads a.
 */
@Composable
fun StickitProductThumbnailWithTransparency(
    modifier: Modifier,
    itemThumbnail: Any? = null,
    border: BorderStroke? = null,
    shape: Shape = RectangleShape,
    // other names the callers give: each stands for the one before it
    imageModel: Any? = itemThumbnail, thumbnail: Any? = imageModel, image: Any? = thumbnail, url: Any? = image,
    unClickBorder: BorderStroke? = border, unClickShape: Shape = shape, cornerShape: Shape = unClickShape,
    contentDescription: String? = null,
    suffix: @Composable BoxScope.() -> Unit = {},
    content: @Composable BoxScope.() -> Unit = suffix
) {
    // Modifier.then(modifier) yields the caller's modifier unchanged. The shape and border come
    // from the end of their alias chains.
    CherrypicNewSurface(
        modifier = Modifier.then(modifier),
        shape = cornerShape,
        color = STICKIT_GRAY100,
        border = unClickBorder
    ) {
        // Children sized with matchParentSize do not affect the Box's measured size. The size must
        // therefore come from the caller's modifier or from content.
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // Checkered backdrop shows through the transparent parts of the thumbnail
            CherrypicNewImage(
                model = R.drawable.checkered,
                modifier = Modifier.matchParentSize()
            )
            // ContentScale.Inside shrinks large images to fit and never enlarges small ones, so
            // the checkered backdrop fills any space left over.
            GlideImage(
                imageModel = { url },
                modifier = Modifier.matchParentSize(),
                imageOptions = ImageOptions(contentScale = ContentScale.Inside),
                loading = {
                    StickitImage(
                        model = anse.yeeun.stickit.ui.R.drawable.img_common_post_empty,
                        modifier = Modifier.matchParentSize(),
                        contentDescription = "post_image",
                    )
                },
                failure = {
                    StickitImage(
                        model = anse.yeeun.stickit.ui.R.drawable.img_common_post_empty,
                        modifier = Modifier.matchParentSize(),
                        contentDescription = "post_image",
                    )
                },
            )
            // Content is drawn last, so it sits above the image. By default it is suffix.
            content()
        }
    }
}
