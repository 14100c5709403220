/*
 * Draws a post's thumbnail screen as a full-size Box. A swipeable page thumbnail sits underneath
 * and a page indicator lies on top of it. One pager state is created here and shared by both, so
 * the indicator follows the current page. When the post has a product, a product information
 * overlay goes inside the thumbnail. This class keeps no state of its own. It hands its callbacks
 * and the visibility state on to the child views unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.thumbnail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.stickitUi.view.StickitPageIndicator
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information.usageView.PostPagePostItemUsageViewModel

internal class ThumbnailViewContent(
    private val post: PostDetailValue,
    private val usageViewModel: PostPagePostItemUsageViewModel,
    private val navigateToPostPageByPostId: (Long) -> Unit,
    private val productValueVisibility: State<Boolean>,
    private val showProductValue: (Boolean) -> Unit,
    private val purchaseProduct: (PostDetailValue) -> Unit,
    private val changeToUsageView: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        Box(modifier = Modifier.fillMaxSize()) {
            // The page count is read through a lambda from post.pages.size. The same state object
            // drives both the thumbnail pager and the indicator below.
            val pagerState = rememberPagerState(pageCount = { post.pages.size })

            PostThumbnail(
                modifier = Modifier.fillMaxSize(),
                pagerState = pagerState,
                pages = post.pages,
                usedProductsList = usageViewModel.usedProductsList,
                pageInfos = post.pageInfos,
                navigateToPostPageByPostId = navigateToPostPageByPostId,
            ) {
                // The overlay is added only for posts with a product. Here `this` is the
                // BoxWithConstraintsScope that PostThumbnail's trailing lambda provides.
                if (post.product != null) {
                    ProductInformationView(
                        boxWithConstraintsScope = this,
                        productValueVisibility = productValueVisibility,
                        showProductValue = showProductValue,
                        currentPost = post,
                        purchaseProduct = purchaseProduct,
                        changeToUsageView = changeToUsageView,
                    )
                }
            }

            // Because it comes after PostThumbnail in the Box, the indicator is drawn on top of
            // it, centred at the bottom with a 17dp gap.
            StickitPageIndicator(
                pagerState = pagerState,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 17.dp)
            )
        }
    }
}
