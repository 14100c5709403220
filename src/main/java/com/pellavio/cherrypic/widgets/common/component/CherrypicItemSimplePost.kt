/*
 * Draws a square, rounded, bordered post card whose background is a swipeable thumbnail of the
 * post's pages with a page indicator. Callers can place their own content in each corner, the
 * center, along the bottom, or anywhere in the box. CherrypicNewItemSimplePost builds the shape
 * and border, wraps everything in CherrypicNewSurface, and stacks its layers inside one Box.
 * PagerThumbnailImage owns the pager state shared by the thumbnail and the indicator. Layers are
 * emitted in call order, so where they overlap at equal zIndex, later ones draw over earlier ones.
 */
package com.pellavio.cherrypic.widgets.common.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_ITEM_USER_PAGE_POST_NORMAL_BORDER_COLOR
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_WHITE
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewPostThumbnail
import com.pellavio.cherrypic.widgets.common.component.indicator.CherrypicNewHorizontalPagerIndicator
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewDebugText

/**
 * Test tags for this card; only the indicator tag is applied in this file, inside
 * PagerThumbnailImage.
 */
const val TAG_CHERRYPIC_SEARCH_SIMPLE_POST_ITEM_THUMBNAIL = "search simple post item thumbnail"
const val TAG_CHERRYPIC_SEARCH_SIMPLE_POST_ITEM_SHADOW = "search simple post item shadow"
const val TAG_CHERRYPIC_SEARCH_SIMPLE_POST_ITEM_INDICATOR = "search simple post item indicator"

/**
 * The caller's modifier is chained after the tag and before aspectRatio(1f), so a width given by
 * the caller also sets the height: with a width of 120.dp, the height becomes 120.dp. The
 * colorTheme default is read from the color manager's current stickitTheme value at each
 * recomposition of the call site.
 */
@Composable
fun CherrypicNewItemSimplePost(
    modifier: Modifier = Modifier,
    id: Long,
    cacheImage: Boolean = true,
    pages: List<Any>,
    roundedCornerDp: Dp = 5.dp,
    borderColor: Color = CHERRYPIC_ITEM_USER_PAGE_POST_NORMAL_BORDER_COLOR,
    borderThickness: Dp = 1.dp,
    colorTheme: EStickitColorTheme = getColorManager().stickitTheme.value,
    alpha: Float = 1f,
    topStartContent: @Composable (Modifier) -> Unit = {},
    topEndContent: @Composable (Modifier) -> Unit = {},
    bottomStartContent: @Composable (Modifier) -> Unit = {},
    bottomEndContent: @Composable (Modifier) -> Unit = {},
    centerContent: @Composable (Modifier) -> Unit = {},
    bottomContent: @Composable (Modifier) -> Unit = {},
    boxContent: @Composable BoxScope.() -> Unit = {},
    tag: String,
) {
    val containerShape = RoundedCornerShape(roundedCornerDp)

    val roundedCornerBorderStroke = BorderStroke(
        width = borderThickness,
        color = borderColor
    )

    CherrypicNewSurface(
        modifier = Modifier
            .cherrypicTag(tag)
            .then(modifier)
            .aspectRatio(1f),
        shape = containerShape,
        containerColor = CHERRYPIC_TRUE_WHITE,
        border = roundedCornerBorderStroke
    ) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // zIndex(1f) lifts the debug id above the thumbnail and every slot, which all keep the
            // default zIndex of 0.
            CherrypicNewDebugText(
                text = "id $id",
                modifier = Modifier
                    .zIndex(1f)
                    .align(Alignment.TopCenter)
            )

            PagerThumbnailImage(
                pages = pages,
                cacheImage = cacheImage,
                modifier = Modifier.fillMaxSize(),
                colorTheme = colorTheme,
                alpha = alpha
            )

            // Each slot receives a Modifier already aligned inside this Box, and the slot must
            // apply it to keep that placement; a slot that ignores the parameter lands at the
            // Box's default top-start position.
            centerContent.invoke(
                Modifier
                    .align(Alignment.Center)
            )

            // The bottom slot also gets fillMaxWidth, so a bar passed here spans the whole card
            // width.
            bottomContent.invoke(
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
            )

            topStartContent.invoke(
                Modifier
                    .align(Alignment.TopStart)
            )

            topEndContent.invoke(
                Modifier
                    .align(Alignment.TopEnd)
            )

            bottomStartContent.invoke(
                Modifier
                    .align(Alignment.BottomStart)
            )

            bottomEndContent.invoke(
                Modifier
                    .align(Alignment.BottomEnd)
            )

            // boxContent runs with the Box as receiver, so it can align itself freely; being
            // emitted last, it draws over the other slots.
            boxContent.invoke(this)
        }
    }

}

@Composable
private fun PagerThumbnailImage(
    pages: List<Any>,
    cacheImage: Boolean,
    modifier: Modifier = Modifier,
    colorTheme: EStickitColorTheme,
    alpha: Float = 1f,
) {
    Box {
        // The page count is read through a lambda from pages.size, so the pager follows the list's
        // size; an empty list gives zero pages.
        val pagerState = rememberPagerState {
            pages.size
        }

        CherrypicNewPostThumbnail(modifier, cacheImage, pagerState, pages, alpha)

        // zIndex(0.2f) keeps the indicator above the thumbnail within this inner Box, and padding
        // placed after align insets it 16.dp from the bottom edge.
        CherrypicNewHorizontalPagerIndicator(
            pagerState = pagerState,
            modifier = Modifier
                .zIndex(0.2f)
                .cherrypicTag(TAG_CHERRYPIC_SEARCH_SIMPLE_POST_ITEM_INDICATOR)
                .align(Alignment.BottomCenter)
                .padding(16.dp),
            bigCircleSize = 10.dp,
            smallCircleSize = 6.dp,
            spaceWidth = 4.dp,
            colorTheme = colorTheme
        )
    }
}
