/*
 * Shows the reply thread under one parent comment: a header row with a back button and the count
 * of loaded replies, a scrolling list that starts with the parent comment followed by its replies,
 * and a reply footer. Pull-to-refresh and end-of-list loading are passed on to the caller's
 * refreshSubCommentList and loadMoreSubComment callbacks. The list only reads
 * viewModel.subCommentList and viewModel.currentPost, so any change to them recomposes it. The
 * same listState drives both the LazyColumn and the infinite-scroll handler.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.menu.EMenuComment
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.widgets.common.component.button.colorThemed.CherrypicCircleBackButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.pullRefreshIndicator.CherrypicNewPullRefreshIndicator
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.components.imported.InfiniteListHandler
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModelBase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The viewModel supplies the post, the reply list and the user profile, while every user action is
 * passed back through a callback, so this view changes no data itself.
 */
@Composable
fun PostPagePostItemSubCommentView(
    viewModel: PostViewModelBase,
    parentComment: CommentValue,
    onClickCommentMenu: (EMenuComment, PostDetailValue, CommentValue) -> Unit,
    onClickDonation: () -> Unit,
    toggleLikeComment: (Boolean, Long, Long) -> Unit,
    refreshSubCommentList: () -> Unit,
    loadMoreSubComment: () -> Unit,
    listState: LazyListState,
    showSubCommentInsertView: () -> Unit,
    showSubImageCommentInsertView: () -> Unit,
    // 상위 함수 모음
    changeToCommentView: () -> Unit,
    navigateToUserPageByUserId: (Long) -> Unit,
) {
    Box(modifier = Modifier) {
        // Remembered so the pull indicator keeps its state across recompositions, and passed to
        // rememberPullRefreshState so the gesture and the spinner agree.
        val refreshing = remember { mutableStateOf(false) }
        val coroutineScope = rememberCoroutineScope()
        val pullRefreshState = rememberPullRefreshState(
            refreshing = refreshing.value,
            onRefresh = {
                coroutineScope.launch(Dispatchers.IO) {
                    // The flag is set before refreshSubCommentList and cleared right after it
                    // returns, so the spinner shows only while that call is running.
                    refreshing.value = true
                    refreshSubCommentList()
                    refreshing.value = false
                }
            }
        )

        // Refresh
        CherrypicNewPullRefreshIndicator(
            refreshing = refreshing,
            state = pullRefreshState
        )

        // The header, the list and the footer are stacked in this order, and the list's weight
        // lets it take whatever height is left between them.
        Column(
            modifier = Modifier
        ) {

            // Using a Box lets the Divider sit on top of the Row at its bottom edge instead of
            // adding its own line of height.
            Box(modifier = Modifier) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(12.dp))
                    CherrypicCircleBackButton(
                        modifier = Modifier.padding(vertical = 4.dp),
                        onClick = changeToCommentView
                    )
                    // The weighted spacer pushes the icon and the count to the right end of the
                    // row, past the back button.
                    Spacer(modifier = Modifier.weight(1f))
                    CherrypicNewIcon(
                        image = anse.yeeun.stickit.ui.R.drawable.my_page_stats_comment,
                        width = 20.dp,
                        height = 20.dp,
                        color = STICKIT_GRAY30
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // Shows the size of the currently loaded reply list, not a total from the
                    // server: with 20 replies loaded the header reads "20", and it grows as
                    // loadMoreSubComment adds more.
                    StickitText(
                        modifier = Modifier.padding(vertical = 12.dp),
                        text = viewModel.subCommentList.size.toString(),
                        style = ETypographyStickit.newStyle(
                            13.sp,
                            16.sp,
                            FontWeight(600),
                            TextAlign.Start
                        ),
                        color = STICKIT_GRAY30
                    )
                    Spacer(modifier = Modifier.width(20.dp))
                }

                // Aligned to BottomCenter inside the Box, so the 1dp line draws along the bottom
                // of the header row.
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                    thickness = 1.dp,
                    color = STICKIT_GRAY90
                )
            }

            // Sub comment list view
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .pullRefresh(pullRefreshState),
                state = listState,
                contentPadding = PaddingValues(bottom = 10.dp)
            ) {

                // The parent comment is always list position 0, so reply i of subCommentList sits
                // at list position i + 1.
                item {
                    // The parent is wrapped in a one-element list and rendered at index 0 by the
                    // function CommentItemContent returns. If currentPost is null, this first item
                    // stays empty while the replies still show.
                    viewModel.currentPost.value?.let { post ->
                        CommentItemContent(
                            listOf(parentComment), post, navigateToUserPageByUserId, onClickDonation, {},
                            { showSubCommentInsertView() }, toggleLikeComment, viewModel, onClickCommentMenu,
                        )(this, 0)
                    }
                }

                // 무한 스크롤할 아이템
                items(viewModel.subCommentList.size) { index ->
                    SubCommentItemContent(
                        viewModel.subCommentList, viewModel, navigateToUserPageByUserId, onClickDonation, toggleLikeComment, onClickCommentMenu,
                    )(this, index)
                }
            }
            // 무한 스크롤 Handler
            InfiniteListHandler(
                listState = listState,
            ) {
                // Runs on the same listState as the LazyColumn above, so paging is driven by how
                // far that list has scrolled.
                loadMoreSubComment()
            }
            // 렌더 여부만 결정
            if (!parentComment.isDeletedByWriter && !parentComment.isStoppedByAdmin) { // 댓글 삭제, 신고되면 그걸로 끝임.
                // Hidden once the parent comment was deleted by its writer or stopped by an admin,
                // so no new replies can be started on it. Both the text and the image entry points
                // open reply input rather than top-level comment input.
                WriteCommentFooter(
                    userProfile = viewModel.userProfile,
                    showCommentInsertView = { showSubCommentInsertView() },
                    showDrawCommentView = showSubImageCommentInsertView,
                    hintRes = R.string.post_page_write_sub_comment_hint
                )
            }
        }
    }
}
