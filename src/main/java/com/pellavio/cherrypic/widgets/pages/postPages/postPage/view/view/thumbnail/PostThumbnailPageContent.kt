/*
 * Draws one pager page: a square box holding the page's image, with optional product stickers on
 * top. The box reports its measured width through WidthMeasuredLambda into remembered state, and
 * stickers are placed only once that width exists, because pin coordinates are fractions of it.
 * Stickers come from usedProductsList, matched by itemID against this page's entry in
 * pageInfoList, and each sticker's click goes through SourceClickAction. showSources is Compose
 * state, so any write to it recomposes this content.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.thumbnail

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.models.vo.post.PostUsedProductPosition
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information.usageView.UsedProductValue
import com.skydoves.landscapist.glide.GlideImage

// Content lambda of the `HorizontalPager`.
// Renders a square `aspectRatio(1f).then(modifier)` at the current page, onto which
// the Glide image is loaded, and if `showSources` is true, shows
// each UsedProductValue as a sticker at its pin coordinate (x, y).
internal class PostThumbnailPageContent2(
    private val modifier: Modifier,
    private val pageInfoList: List<List<PostUsedProductPosition>>,
    private val showSources: MutableState<Boolean>,
    private val pages: List<Any>,
    private val usedProductsList: List<UsedProductValue>,
    private val navigateToPostPageByPostId: (Long) -> Unit,
    private val dirty: Int,
) {
    @Composable
    operator fun invoke(pagerScope: PagerScope, pageIndex: Int) {
        // Density converts the pixel width to Dp inside the positioning callback.
        val currentDensity = LocalDensity.current
        // Starts null, so no stickers are drawn before the first layout pass; remember keeps the
        // measured width across recompositions.
        val thumbnailWidth = remember {
            mutableStateOf<Dp?>(null)
        }
        androidx.compose.foundation.layout.Box(
            modifier = Modifier.aspectRatio(1f).then(modifier)
                .onGloballyPositioned(
                    remember(thumbnailWidth, currentDensity) {
                        // Keyed on the state and density, so a new callback is built only when one
                        // of them changes.
                        WidthMeasuredLambda(
                            width = thumbnailWidth,
                            density = currentDensity,
                        )
                    },
                ),
            contentAlignment = Alignment.TopStart,
            propagateMinConstraints = false,
        ) {
            // PageSupplier and GlideRequestFactory both index pages directly, so pageIndex must be
            // a valid index of pages.
            GlideImage(
                imageModel = PageSupplier(pages = pages, page = pageIndex),
                modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                requestBuilder = { GlideRequestFactory(pages = pages, page = pageIndex)() },
                requestOptions = { CenterCropOptions() },
            )
            // A page with no pin list draws no stickers instead of failing.
            val currentPageInfoList = pageInfoList.getOrNull(pageIndex) ?: emptyList()
            if (showSources.value) {
                // Yields the width as a Float count of dp, or null until the box has been
                // measured.
                thumbnailWidth.value?.value.let { width ->
                    if (width != null) {
                        for (index in usedProductsList.indices) {
                            val topResource = usedProductsList[index]
                            // A product may match several pins on this page and each pin gets its
                            // own sticker; products without a pin here draw nothing.
                            currentPageInfoList.filter { it.itemID == topResource.itemId }
                                .forEach { pageInfo ->
                                    val topGap = 0.7
                                    // Stickers near the bottom are shifted up and drawn reversed.
                                    val isTopGap = pageInfo.y > topGap
                                    // Both offsets scale by width, which holds for y too because
                                    // the box is square. Example: width 360, x 0.5, y 0.8 gives
                                    // (180, 208) dp, the 80 subtracted because y exceeds 0.7; y
                                    // 0.3 gives 108 dp. The label is a fixed resource string for
                                    // one specific postId, otherwise the creator name, or the
                                    // unknown-user string when that name is null.
                                    SourceView(
                                        modifier = Modifier
                                            .offset(
                                                x = (pageInfo.x * width).dp,
                                                y = if (!isTopGap) (pageInfo.y * width).dp else (pageInfo.y * width - 80).dp,
                                            ),
                                        sourceImage = topResource.productThumbnail,
                                        sourceName = if (topResource.postId == -1004L) stringResource(
                                            R.string.check_in_event_sticker,
                                        ) else topResource.creatorName
                                            ?: LocalContext.current.getString(
                                                R.string.unknown_user_name,
                                            ),
                                        onSourceClick = remember(topResource, navigateToPostPageByPostId) {
                                            // Remembered per product and callback, so each sticker
                                            // keeps one click object across recompositions.
                                            SourceClickAction(
                                                product = topResource,
                                                navigateToPostPageByPostId = navigateToPostPageByPostId,
                                            )
                                        },
                                        reverse = isTopGap,
                                    )
                                }
                        }
                    }
                }
            }
        }
    }
}
