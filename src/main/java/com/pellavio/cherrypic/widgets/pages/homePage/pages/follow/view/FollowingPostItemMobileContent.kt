/*
 * Draws one followed post for mobile: a square page pager with a page indicator, plus a purchase
 * button in the corner when the post has a product. The thumbnail and the indicator share one
 * PagerState, so the indicator follows whatever page the thumbnail shows.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.stickitUi.view.StickitPageIndicator
import com.pellavio.cherrypic.widgets.common.component.button.StickitButtonNoStyle
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewPostThumbnail

/**
 * 모바일 포스트 컨텐츠
 */
internal class FollowingPostItemMobileContent(
    private val pagerState: PagerState,
    private val postValue: PostValue,
    private val showPurchaseDialog: () -> Unit,
) {
    @Composable
    fun Content() {
        // Box draws its children in order, so the indicator and product button are drawn on top of
        // the thumbnail.
        Box(contentAlignment = Alignment.TopStart) {
            CherrypicNewPostThumbnail(
                pages = postValue.pages,
                pagerState = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.0f)
            )
            // This gets the same pagerState as the thumbnail, so swiping the thumbnail moves this
            // indicator too.
            StickitPageIndicator(
                pagerState,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 10.dp),
            )
            // When the post has no product, nothing is drawn in the top-end corner and no purchase
            // dialog can be opened.
            postValue.product?.let { product ->
                val productLabel = FollowingPostItemMobileProductLabel(product)
                // Keyed on showPurchaseDialog, the toggle is rebuilt only when that callback
                // changes, so the button gets the same handler on each recomposition.
                val onClick = remember(showPurchaseDialog) {
                    FollowingPostItemMobileDialogToggle(showPurchaseDialog)
                }
                StickitButtonNoStyle(
                    onClick = onClick,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .heightIn(min = 40.dp)
                        .widthIn(min = 40.dp)
                        .padding(horizontal = 7.dp, vertical = 10.dp),
                    key = "home_product_${postValue.postId}",
                ) {
                    // with brings the label's BoxScope member extension into scope, so Content can
                    // use align from the surrounding box.
                    with(productLabel) {
                        Content()
                    }
                }
            }
        }
    }
}
