/*
 * Draws one post tile in a row of the user page grid. The tile navigates to its post when tapped.
 * A post counts as pinned only when postOrder is negative. A pinned tile gets a theme-colored
 * border and a pin icon.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.enumData.color.getTransparentButtonTextColor
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.ui.ETagSearchResult
import com.pellavio.cherrypic.stickitUi.view.Pin
import com.pellavio.cherrypic.stickitUi.view.UserPageGridItemScope
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.CherrypicNewItemSimplePost
import com.pellavio.cherrypic.widgets.pages.userPages.userPage.UserPagePostValue
import com.pellavio.cherrypic.widgets.pages.userPages.userPage.UserPageViewModelBase

@Composable
internal fun RowScope.UserPageGridPostItem(
    viewModel: UserPageViewModelBase,
    post: UserPagePostValue,
    postOrder: Int,
    navigateToPostByPostId: (Long) -> Unit,
) {
    // Pinned posts come with a negative order
    val isPinned = postOrder < 0
    // weight(1f) gives each tile in the Row an equal share of the width, so three tiles take a
    // third each. An unpinned tile uses the fixed STICKIT_GRAY90 border, and a pinned one uses the
    // theme's transparent-button text color. For example, postOrder -1 gives a pinned tile and 0
    // gives a plain one.
    CherrypicNewItemSimplePost(
        modifier = Modifier
            .weight(1f)
            .cherrypicClickable(onClick = { navigateToPostByPostId(post.postId) }),
        id = post.postId,
        pages = post.pages,
        borderColor = if (isPinned) getTransparentButtonTextColor(viewModel.colorTheme) else STICKIT_GRAY90,
        borderThickness = 1.dp,
        colorTheme = viewModel.colorTheme,
        tag = ETagSearchResult.POST_GRID_ITEM.tag(),
        boxContent = {
            if (isPinned) {
                // This is composed only for pinned posts. It is placed in the tile box's top-start
                // corner, 10dp in from the edges.
                UserPageGridItemScope.Pin(
                    modifier = Modifier
                        .align(
                            Alignment.TopStart
                        )
                        .padding(10.dp), theme = viewModel.colorTheme
                )
            }
        }
    )
}
