/*
 * Lays out a post's thumbnail pager over the full area, with a page indicator pinned near the
 * bottom centre. A single pager state, sized by the post's page count, is shared by the thumbnail
 * and the indicator so both follow the same page. The product information overlay goes into the
 * thumbnail as slot content, and page details come from the view model's current post rather than
 * from the post argument.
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
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModelBase
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information.usageView.PostPagePostItemUsageViewModel

@Composable
internal fun PortraitThumbnailContent(
    weight: Float,
    post: PostDetailValue,
    usageViewModel: PostPagePostItemUsageViewModel,
    viewModel: PostViewModelBase,
    navigateToPostPageByPostId: (Long) -> Unit,
    productValueVisibility: State<Boolean>,
    showProductValue: (Boolean) -> Unit,
    purchaseProduct: (PostDetailValue) -> Unit,
    changeToUsageView: () -> Unit,
    ) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Created here rather than inside the thumbnail so the indicator below can read the same
        // state; the count lambda reads post.pages.size on each call.
        val pagerState = rememberPagerState(pageCount = PortraitPagerCount(post))

        // Page details fall back to an empty list while the view model has no current post.
        PostThumbnail(
            modifier = Modifier.fillMaxSize(),
            weight = weight,
            pagerState = pagerState,
            pages = post.pages,
            usedProductsList = usageViewModel.usedProductsList,
            pageInfos = viewModel.currentPost.value?.pageInfos ?: emptyList(),
            navigateToPostPageByPostId = navigateToPostPageByPostId,
            postBoxWithConstraintContent = {
                PortraitProductInfoContent(
                    post = post,
                    productValueVisibility = productValueVisibility,
                    showProductValue = showProductValue,
                    purchaseProduct = purchaseProduct,
                    changeToUsageView = changeToUsageView,
                )
            }
        )
        // Declared after the thumbnail so the Box draws it on top, 15dp above the bottom edge.
        StickitPageIndicator(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(
                    bottom = 15.dp
                ),
            pagerState = pagerState,
        )

    }
}
