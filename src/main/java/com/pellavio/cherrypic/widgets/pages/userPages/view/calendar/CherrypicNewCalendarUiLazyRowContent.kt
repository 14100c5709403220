/*
 * Fills a lazy row with whatever the caller's dateAddButton block adds, then one thumbnail per
 * post in the view model's focused-date post list. Each thumbnail gets its post's image URL and
 * page count, and tapping it sends that post's id to navigateToPostByPostId.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.view.calendar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.widgets.common.view.item.postThumbnail.CherrypicNewItemThumbnailWithFakePager

private class CherrypicNewCalendarUiLazyRowContent(
    private val dateAddButton: LazyListScope.() -> Unit,
    private val viewModel: CherrypicNewCalendarUiViewModelBase,
    private val navigateToPostByPostId: (Long) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope): Unit = p1.run {
        // Runs before the items call, so anything this block adds comes before every post
        // thumbnail; with an empty post list it is all the row holds.
        dateAddButton()
        items(items = viewModel.focusedDatePostList.value) { post ->
            post.run post@{
                CherrypicNewItemThumbnailWithFakePager(
                    modifier = Modifier
                        .fillMaxHeight()
                        .aspectRatio(1f),
                    thumbnail = this@post.thumbnailUrl,
                    onPressed = {
                        navigateToPostByPostId.invoke(
                            this@post.postId
                        )
                    },
                    imageCount = this@post.pageCount,
                    borderRadius = 3.dp,
                    borderStroke = BorderStroke(1.dp, STICKIT_GRAY90),
                )
            }
        }
    }
}
