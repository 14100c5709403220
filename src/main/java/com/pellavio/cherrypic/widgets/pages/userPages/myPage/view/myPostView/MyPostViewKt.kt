/*
 * Adds a post grid to a lazy list, with an optional pinned post shown with it, and draws each post
 * with ItemMyPagePost. The pin comes from the view model's folder selection and pinned item.
 * Tapping a thumbnail either toggles the post's selection or navigates to it, depending on
 * selectMode.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.Modifier

import com.pellavio.cherrypic.data.ui.ETagSearchResult
import com.pellavio.cherrypic.models.vo.post.PostStatsValue
import com.pellavio.cherrypic.stickitUi.component.grid.gridLikeViewWithPin
import com.pellavio.cherrypic.utils.compose.CalculatedGridItemValue
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView.item.ItemMyPagePost

fun LazyListScope.MyPostView(
    viewModel: MyPostViewModel,
    calculatedGridItemValue: CalculatedGridItemValue,
    selectMode: Boolean,
    navigateToPostByPostId: (Long) -> Unit,
) {
    // the pinned post is only shown when no folder is selected
    val fixedItem = derivedStateOf {
        // Only null counts as no folder, so any selected folder id, even 0, hides the pin.
        if(viewModel.selectedFolderId.value != null){
            null
        }else{
            viewModel.pinnedItem.value
        }
    }

    // The itemView treats a negative index as the pinned slot, and grid positions from 0 upward
    // are drawn as ordinary posts. Selection is checked per post by postId.
    gridLikeViewWithPin<PostStatsValue>(
        pin = fixedItem,
        itemList = viewModel.gridItemList,
        calculatedGridItemValue = calculatedGridItemValue,
        itemView = { item, index ->

            ItemMyPagePost(
                modifier = Modifier.weight(1f).aspectRatio(1f),
                item = item,
                tag = ETagSearchResult.POST_GRID_ITEM.tag(),
                selectMode = selectMode,
                isSelected = viewModel.selectedItemList.contains(item.postId),
                category = viewModel.category,
                statisticMode = viewModel.statisticCountMode,
                isOwner = false,
                isPinned = index < 0,
                onThumbnailClick = {
                    if (selectMode) {
                        // In select mode a tap toggles the post: one already in selectedItemList
                        // is unselected, and any other post is selected.
                        if (viewModel.selectedItemList.contains(item.postId).not()) {
                            viewModel.selectItem(item.postId)
                        } else {
                            viewModel.unSelectItem(item.postId)
                        }
                    } else {
                        navigateToPostByPostId(item.postId)
                    }
                },
            )
        },
    )
}
