/*
 * Shows a post's comments as a scrollable page: a header with a back button and the number of
 * loaded comments, a pull-to-refresh list, and a footer for writing a comment. The pinned comment
 * from the view model comes first in the list, then every entry of commentList. Each row gets the
 * same user, donation, sub-comment, like and menu callbacks. The caller's listState is shared by
 * the LazyColumn and InfiniteListHandler, so scrolling the list is what asks for more comments.
 * The only local state is the refreshing flag, which the pull gesture and the indicator both read.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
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
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY40
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.stickitUi.component.button.backButton.StickitCircleBackButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.pullRefreshIndicator.CherrypicNewPullRefreshIndicator
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.components.imported.InfiniteListHandler
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModelBase

import kotlinx.coroutines.launch

/**
 * The opt-in is needed because pullRefresh and rememberPullRefreshState come from the experimental
 * Material pull-refresh API. The composable never changes commentList itself; loading, refreshing
 * and every user action go back through the callbacks.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PostPagePostItemCommentView(
    postValue: PostDetailValue,
    toggleLikeComment: (Boolean, Long, Long) -> Unit,
    viewModel: PostViewModelBase,
    loadMoreComment: () -> Unit,
    listState: LazyListState,
    commentList: MutableList<CommentValue>,
    refreshCommentList: () -> Unit,
    showCommentInsertView: () -> Unit,
    showImageCommentInsertView: () -> Unit,
    changeToDescriptionView: () -> Unit,
    navigateToUserPageByUserId: (Long) -> Unit,
    changeToSubCommentView: (CommentValue) -> Unit,
    addSubComment: (CommentValue) -> Unit,
    onClickDonation: () -> Unit,
    onClickCommentMenu: (EMenuComment, PostDetailValue, CommentValue) -> Unit
) {

    Box(
        modifier = Modifier
    ) {

        // The flag is remembered so it keeps its value across recompositions; the same state
        // object feeds both the pull-refresh state and the indicator.
        val refreshing = remember { mutableStateOf(false) }
        val coroutineScope = rememberCoroutineScope()

        // The refresh state gets the current flag on each recomposition, so setting the flag in
        // onRefresh recomposes this block and hands the new value back in.
        val pullRefreshState = rememberPullRefreshState(
            refreshing = refreshing.value,
            onRefresh = {
                coroutineScope.launch {
                    // refreshCommentList is a plain function, not a suspend one, so the flag goes
                    // back to false as soon as that call returns, whether or not the reload it
                    // starts has finished.
                    refreshing.value = true
                    refreshCommentList()
                    refreshing.value = false
                }
            }
        )

        // The indicator receives the MutableState itself rather than its value, so it reads the
        // current flag when it draws.
        CherrypicNewPullRefreshIndicator(
            refreshing = refreshing,
            state = pullRefreshState
        )


        Column(
            modifier = Modifier
        ) {

            Spacer(modifier = Modifier.height(11.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(modifier = Modifier.width(15.dp))
                StickitCircleBackButton(
                    onClickBack = changeToDescriptionView,
                    modifier = Modifier
                )
                // The weighted spacer takes all free width, which pushes the icon and the count to
                // the right edge.
                Spacer(modifier = Modifier.weight(1f))
                CherrypicNewIcon(
                    drawableId = anse.yeeun.stickit.ui.R.drawable.my_page_stats_comment,
                    width = 20.dp,
                    height = 20.dp,
                    tint = STICKIT_GRAY40
                )
                Spacer(modifier = Modifier.width(4.dp))
                // This counts only the loaded entries of commentList, not the pinned comment, so
                // it grows as pages load; for example, after two pages of 20 it shows 40.
                StickitText(
                    text = commentList.size.toString(),
                    modifier = Modifier.padding(vertical = 12.dp),
                    color = STICKIT_GRAY30,
                    typography = ETypographyStickit.newStyle(13.sp, 16.sp, FontWeight(600), TextAlign.Start)
                )
                Spacer(modifier = Modifier.width(16.dp))
            }

            Spacer(modifier = Modifier.height(6.dp))
            Divider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = STICKIT_GRAY90
            )

            // weight(1f) gives the list all the height left between the header and the footer, so
            // the footer stays at the bottom however long the list is.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
            ) {

                // comment list
                LazyColumn(
                    modifier = Modifier
                        .matchParentSize()
                        .pullRefresh(pullRefreshState),
                    state = listState,
                    contentPadding = PaddingValues(
                        bottom = 10.dp
                    )
                ) {

                    // The pinned comment is added as the first item only when it is non-null, and
                    // it is kept apart from commentList, so it does not change the count.
                    viewModel.pinComment.value?.let { c ->
                        item {
                            // A comment item is built with the pinned comment and the same
                            // callbacks as the list rows, and its invoke() draws it inside this
                            // item.
                            with(PostPagePostItemCommentViewItem(
                                postValue, c, navigateToUserPageByUserId, onClickDonation, changeToSubCommentView,
                                addSubComment, toggleLikeComment, viewModel, onClickCommentMenu,
                            )) { invoke() }
                        }
                    }

                    // Rows are given by index without keys, so the list tells them apart only by
                    // position; a comment added at the front moves every later row to a new index.
                    items(
                        count = commentList.size,
                        itemContent = { index ->
                            CommentItemContent(
                                commentList, postValue, navigateToUserPageByUserId, onClickDonation, changeToSubCommentView,
                                addSubComment, toggleLikeComment, viewModel, onClickCommentMenu,
                            )(this, index)
                        }
                    )

                }

                // The handler watches the same listState as the LazyColumn above, so
                // loadMoreComment is called because of where the list has scrolled, not because of
                // a button.
                InfiniteListHandler(listState = listState) {
                    loadMoreComment()
                }

            }

            // comment insert button
            WriteCommentFooter(
                userProfile = viewModel.userProfile,
                showCommentInsertView = showCommentInsertView,
                showDrawCommentView = showImageCommentInsertView,
                hintRes = R.string.post_page_write_comment_hint
            )
        }
    }
}
