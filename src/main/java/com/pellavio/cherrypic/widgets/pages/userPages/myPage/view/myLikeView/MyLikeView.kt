/*
 * Shows the user's liked posts as a grid of cells inside a lazy list. Each tap either toggles the
 * post's selection or opens the post, depending on select mode. MyLikeView passes the view model's
 * grid items to gridLikeView and builds each cell with Item. Selection is read from and written to
 * the view model by post id. Item draws the cell through StickitUserPageGridItem, adding a border
 * and a check control to reflect selection.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myLikeView

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.enumData.color.getButtonColor
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.stickitUi.component.grid.gridLikeView
import com.pellavio.cherrypic.stickitUi.view.Check
import com.pellavio.cherrypic.stickitUi.view.StickitUserPageGridItem
import com.pellavio.cherrypic.stickitUi.view.UserPageGridItemScope
import com.pellavio.cherrypic.utils.compose.CalculatedGridItemValue
import com.pellavio.cherrypic.utils.compose.cherrypicClickable

/**
 * Extends LazyListScope, so it must be called from a lazy list's content builder, where it adds
 * the grid's items.
 */
fun LazyListScope.MyLikeView(
    viewModel: MyLikeViewModel,
    calculatedGridItemValue: CalculatedGridItemValue,
    selectMode: Boolean,
    navigateToPostByPostId: (Long) -> Unit,
) = gridLikeView(
    itemList = viewModel.gridItemList,
    calculatedGridItemValue = calculatedGridItemValue,
    itemView = { post, _ ->
        Item(
            modifier = Modifier
                .weight(1f)
                .aspectRatio(1f),
            value = post,
            selectMode = selectMode,
            isSelected = viewModel.selectedItemList.contains(post.postId),
            tag = "",
            onClick = {
                if (selectMode) {
                    // In select mode a tap toggles membership: post 7 not in the list is selected,
                    // and a second tap on 7 unselects it.
                    if (!viewModel.selectedItemList.contains(post.postId)) {
                        viewModel.selectItem(post.postId)
                    } else {
                        viewModel.unSelectItem(post.postId)
                    }
                } else {
                    // Outside select mode the tap only navigates, leaving the selection untouched.
                    navigateToPostByPostId(post.postId)
                }
            },
        )
    },
)

@Composable
private fun Item(
    modifier: Modifier = Modifier,
    value: PostValue,
    selectMode: Boolean,
    isSelected: Boolean,
    roundedCornerDp: Dp = 5.dp,
    tag: String,
    onClick: () -> Unit,
) {
    // The manager's current theme decides the border color for selected cells.
    val colorManager = getColorManager()

    StickitUserPageGridItem(
        modifier = modifier.cherrypicClickable(onClick = onClick),
        id = value.postId,
        pages = value.pages,
        border = if (isSelected) {
            BorderStroke(2.dp, getButtonColor(colorManager.theme))
        } else {
            // A null border means unselected cells draw none.
            null
        },
        tag = tag,
        boxContent = { pageItemScope: UserPageGridItemScope ->
            if (selectMode) {
                // The check appears only in select mode, pinned top-start with a 10dp inset, and
                // its checked state follows isSelected.
                pageItemScope.Check(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(10.dp),
                    isChecked = isSelected,
                )
            }
        }
    )
}
