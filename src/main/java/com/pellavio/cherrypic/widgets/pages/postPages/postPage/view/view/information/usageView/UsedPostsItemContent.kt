/*
 * Builds the body of a lazy-list item that lists posts which used a product: a header row with a
 * title and a close button, then either an empty-state box or a horizontally scrolling grid of
 * thumbnails. The entries come from the view model's _postProductUsedPosts list. The grid's state
 * is handed to InfiniteGridHandler, whose callback asks the view model for more entries for this
 * page's postId. Tapping a thumbnail navigates to that entry's post.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information.usageView

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY10
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.stickitUi.component.button.StickitDialogCloseButton
import com.pellavio.cherrypic.stickitUi.view.empty.StickitEmptyView
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.common.view.item.postThumbnail.CherrypicNewItemThumbnail
import com.pellavio.cherrypic.widgets.components.imported.InfiniteGridHandler

/**
 * Returns a composable lambda instead of emitting UI itself, so the caller can place it as item
 * content in a lazy list.
 */
@Composable
internal fun UsedPostsItemContent(
    usageViewModel: PostPagePostItemUsageViewModel, changeToDescriptionView: () -> Unit, postId: Long,
    navigateToPostByPostId: (Long) -> Unit,
    onDisconnected: () -> Unit,
    onError: (String) -> Unit
): @Composable() (LazyItemScope.() -> Unit) = {
    Spacer(modifier = Modifier.height(6.dp))
    Row(
        Modifier
            .fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
    ) {
        Spacer(modifier = Modifier.width(20.dp))
        // weight(1f) lets the title take all leftover width, which keeps the close button pinned
        // to the right edge.
        StickitText(
            R.string.post_page_usage_view_item_used_posts_title_stickit,
            modifier = Modifier.weight(1f),
            color = STICKIT_GRAY10,
            style = ETypographyStickit.newStyle(18.sp, 21.sp, FontWeight(600), TextAlign.Start)
        )
        Spacer(modifier = Modifier.width(16.dp))
        // This button does not dismiss anything; it switches the section back to the description
        // view.
        StickitDialogCloseButton(onClick = {
            changeToDescriptionView()
        })
        Spacer(modifier = Modifier.width(6.dp))
    }
    if (usageViewModel._postProductUsedPosts.isEmpty()) {
        // The empty state uses the same 200dp height as the grid, so the section keeps its size
        // whether or not there are entries.
        Box(
            Modifier
                .height(200.dp)
                .fillMaxWidth()
                .padding(20.dp), contentAlignment = Alignment.TopStart
        ) {
            // align(Center) overrides the box's TopStart content alignment for this child only.
            StickitEmptyView(
                modifier = Modifier.align(Alignment.Center),
                textRes = R.string.post_page_usage_view_item_used_posts_empty_title
            )
        }
    }
    else {
        // Remembered so the scroll position survives recomposition; the same state object is read
        // by InfiniteGridHandler below.
        val state: LazyGridState = rememberLazyGridState()
        // The sizes fit together: 200dp minus 2×7dp vertical padding leaves 186dp, and minus the
        // 10dp row gap leaves two rows of 88dp, matching the thumbnail size. Items fill each
        // column top to bottom, so 5 entries give 3 columns.
        LazyHorizontalGrid(
            rows = GridCells.Fixed(2),
            modifier = Modifier.height(200.dp),
            contentPadding = PaddingValues(
                horizontal = 20.dp,
                vertical = 7.dp
            ),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            state = state
        ) {
            // Keyed on the entry and the callback, so the click lambda is rebuilt only when either
            // changes; an entry with a null postId ignores taps.
            items(usageViewModel._postProductUsedPosts) { usedPost ->
                val navigateToUsedPost: () -> Unit = remember(usedPost, navigateToPostByPostId) {
                    { usedPost.postId?.let { navigateToPostByPostId(it) } }
                }
                CherrypicNewItemThumbnail(
                    Modifier
                        .size(88.dp)
                        .cherrypicClickable(onClick = navigateToUsedPost), usedPost.postThumbnail,
                    additionalBorder = BorderStroke(1.dp, STICKIT_GRAY90)
                )
            }
        }
        // The load-more request always uses the current page's postId, not the ids of the listed
        // posts.
        InfiniteGridHandler(state) {
            usageViewModel.loadMorePostProductUsedPostsList(
                postId, onError, onDisconnected
            )
        }
    }
}
