/*
 * Adds a post grid with an optional pinned post to a lazy list, drawing each post as a thumbnail
 * with a fixed pointer slot beneath it. All state comes from MyPostViewModel. The statistic mode
 * decides which pin is used, and select mode plus the selected ids decide whether a tap navigates
 * or selects. The focused item, a pair of a grid index and a post, drives the pointer under its
 * thumbnail. In usage-count mode it also drives a horizontal strip of that post's child items,
 * emitted for the index range that contains the focused index.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R.drawable

import com.pellavio.cherrypic.data.enumData.menu.EMenuMyPageMyPostStatistic
import com.pellavio.cherrypic.data.enumData.menu.productOnly
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.ui.ETagSearchResult
import com.pellavio.cherrypic.models.vo.post.hasProduct
import com.pellavio.cherrypic.stickitUi.component.grid.gridLikeViewWithPin
import com.pellavio.cherrypic.utils.compose.CalculatedGridItemValue
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewImage
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView.item.ItemMyPagePost
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView.item.ItemMyPagePostStatisticsChild

/**
 * As an extension on LazyListScope it adds items to an enclosing lazy list rather than standing
 * alone; selectMode comes from the caller, while the selected ids are read from the view model.
 */
internal fun LazyListScope.MyPostStatsView(
    viewModel: MyPostViewModel,
    calculatedGridItemValue: CalculatedGridItemValue,
    selectMode: Boolean,
    navigateToPostByPostId: (Long) -> Unit,
) {
    gridLikeViewWithPin(
        // In product-only mode a pinned post without products is not shown
        pin = derivedStateOf {
            // derivedStateOf re-evaluates when snapshot state it reads changes. In product-only
            // mode, a pin that is null or whose hasProduct() is not true yields null instead of
            // the pinned post.
            if (viewModel.statisticCountMode.productOnly()) {
                if (viewModel.pinnedItem.value?.hasProduct() == true) viewModel.pinnedItem.value
                else null
            } else viewModel.pinnedItem.value
        },
        itemList = viewModel.gridItemList,
        calculatedGridItemValue = calculatedGridItemValue,
        expandedContent = { intRange ->
            if (viewModel.statisticCountMode == EMenuMyPageMyPostStatistic.USAGE_COUNT) {
                viewModel.focusedItem?.let { focusedItem ->
                    if (intRange.first <= focusedItem.first && focusedItem.first <= intRange.last) {
                        CherrypicNewSurface(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(160.dp),
                            backgroundColor = STICKIT_GRAY90,
                        ) {
                            LazyRow {
                                // A null itemList on the focused post gives an empty row rather
                                // than a failure.
                                items(focusedItem.second.itemList.orEmpty()) { item ->
                                    ItemMyPagePostStatisticsChild(
                                        post = item,
                                        tag = ETagSearchResult.POST_GRID_ITEM.tag(),
                                    )
                                }
                            }
                        }
                        // The spacer is emitted only together with the strip, so other ranges get
                        // no extra gap.
                        Spacer(modifier = Modifier.height(20.dp))
                    }
                }
            }
        },
        itemView = { post, index ->
            // A negative index marks the pinned item
            val isNegativeIndex = index < 0
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // focused compares indices, so the pinned item, with its negative index, counts as
                // focused only if focusedItem.first holds that same value. In the click handler
                // the pinned item always navigates, even in select mode. Other items navigate only
                // when select mode is off and otherwise pass their id to selectItem.
                ItemMyPagePost(
                    modifier = Modifier
                        .size(calculatedGridItemValue.itemSize)
                        .aspectRatio(1f),
                    item = post,
                    tag = ETagSearchResult.POST_GRID_ITEM.tag(),
                    selectMode = selectMode,
                    isSelected = viewModel.selectedItemList.contains(post.postId),
                    category = viewModel.category,
                    statisticMode = viewModel.statisticCountMode,
                    focused = (viewModel.focusedItem?.first == index),
                    isPinned = isNegativeIndex,
                    onThumbnailClick = {
                        if (index < 0 || !selectMode) navigateToPostByPostId(post.postId)
                        else viewModel.selectItem(post.postId)
                    },
                )
                // The 20dp box is kept under every item, so thumbnails line up whether or not the
                // pointer is drawn.
                Box(
                    Modifier.height(20.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // This check compares the post itself with equals, not the index used for the
                    // focused flag, so every cell holding an equal post draws the pointer.
                    if (viewModel.focusedItem?.second == post)
                        CherrypicNewImage(
                            image = drawable.my_page_pointing_rectangle,
                            modifier = Modifier
                                .size(26.dp, 17.dp)
                                .align(Alignment.BottomCenter),
                            tint = STICKIT_GRAY90,
                        )
                }
            }
        }
    )
}
