/*
 * Shows a horizontally swipeable run of square images, one per page, with the caller's PagerState
 * holding the current page and the page count.
 */
package com.pellavio.cherrypic.widgets.common.component.image

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.pellavio.cherrypic.stickitUi.component.image.StickitGlideImage

@Composable
fun CherrypicNewPostThumbnail(
    modifier: Modifier = Modifier,
    cacheImage: Boolean = true,
    pagerState: PagerState,
    pages: List<Any>,
    alpha: Float = 1f,
) {
    // The page count comes from pagerState, so pages needs at least that many entries or
    // pages[page] throws.
    HorizontalPager(
        state = pagerState,
        modifier = modifier,
    ) { page ->
        StickitGlideImage(
            {
                pages[page]
            },
            Modifier
                .fillMaxSize()
                .aspectRatio(1f, false),
            alpha,
            cacheImage = cacheImage,
        )
    }
}
