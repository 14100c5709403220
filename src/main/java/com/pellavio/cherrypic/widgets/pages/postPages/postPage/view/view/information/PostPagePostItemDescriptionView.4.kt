package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.data.theme.newUI.POST_PAGE_DETAIL_VIEW_TEXT_COLOR
import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.stickitUi.component.button.StickitLikeButton
import com.pellavio.cherrypic.stickitUi.view.follow.UserEditFollowDataValue
import com.pellavio.cherrypic.utils.date.getRelativeTime
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.common.view.item.CommentScope
import com.pellavio.cherrypic.widgets.common.view.text.CherrypicNewPostDescription
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModelBase
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton

// Portrait layout of the post description: header, description text, rank,
// like and comment row, and the comment footer.
@Composable
fun PostPagePostItemDescriptionViewPortrait(
    viewModel: PostViewModelBase,
    toggleLikePost: (Boolean, PostDetailValue) -> Unit,
    setFollow: State<((UserEditFollowDataValue) -> Unit)>,
    showCommentInsertView: () -> Unit,
    showDonationDialog: () -> Unit,
    changeToCommentView: () -> Unit,
    showDrawCommentView: () -> Unit,
    showEditPostDescriptionDialog: () -> Unit,
    deletePost: () -> Unit,
    navigateToAccounts: () -> Unit,
    post: PostDetailValue,
    blockPost: (Long) -> Unit,
    descriptionExpanded: MutableState<Boolean>,
    expandDescription: () -> Unit,
    collapseDescription: () -> Unit,
    navigateToUserPageByUserId: (Long) -> Unit,
    navigateToPostReportPage: () -> Unit,
    navigateToCommunityTagDetailPage: (Long) -> Unit,
    onClickUrl: (String) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Header(
            post = post,
            viewModel = viewModel,
            setFollow = setFollow,
            onEditPost = showEditPostDescriptionDialog,
            onDeletePost = deletePost,
            onReportPost = {
                if (viewModel.isLogin().not()) {
                    // Reporting needs a signed-in user. Guests are sent to the accounts screen
                    // instead of the report page.
                    navigateToAccounts()
                } else {
                    navigateToPostReportPage()
                }
            },
            onBlockPost = {
                blockPost(post.postId)
            },
            onNavigateToUser = navigateToUserPageByUserId
        )

        // weight(1f) gives the description whatever height the header, rank, like row and footer
        // leave over. Long text scrolls inside this box while the other rows stay in place.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            contentAlignment = Alignment.TopStart,
        ) {
            // A null description renders as empty text. The screen type is fixed to
            // TABLET_PORTRAIT whatever the real width. The expanded flag is the caller's
            // MutableState, so the expand and collapse callbacks and this view share one source of
            // truth.
            CherrypicNewPostDescription(
                text = post.description ?: "",
                typeScreenByWidth = ETypeScreenByWidth.TABLET_PORTRAIT,
                isDescriptionFull = descriptionExpanded,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 12.dp,
                        end = 12.dp,
                        top = 8.dp,
                        bottom = 30.dp
                    ),
                onClickUrl = onClickUrl,
                navigateToCommunityTagDetailPage = navigateToCommunityTagDetailPage,
                tags = post.tags,
                textColor = POST_PAGE_DETAIL_VIEW_TEXT_COLOR,
                textOverflow = TextOverflow.Ellipsis,
                onDescriptionCollapse = collapseDescription,
                onDescriptionExpand = expandDescription
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The rank row shows only when both category and ranking are present. A post with just one
        // of them shows no rank.
        if (post.category != null && post.ranking != null) {
            RankView(
                Modifier
                    .align(alignment = Alignment.Start)
                    .padding(
                        horizontal = 20.dp
                    ),
                post.category,
                post.ranking
            )
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(12.dp))
            StickitLikeButton(
                liked = post.isLiked,
                onClick = {
                    toggleLikePost(post.isLiked, post)
                },
                size = 20.dp
            ) {
                Spacer(modifier = Modifier.width(4.dp))
                StickitText(
                    text = post.likedCount.toString(),
                    color = STICKIT_GRAY30,
                    style = ETypographyStickit.newStyle(13.sp, 16.sp, FontWeight(600), TextAlign.Start)
                )
            }

            Spacer(modifier = Modifier.width(8.dp))
            CommentScope.SubcommentButton(
                showDrawCommentView = { changeToCommentView() },
                commentCount = post.commentCount
            )

            // weight(1f) fills the rest of the row, so with Arrangement.End the timestamp sits at
            // the right edge. The trailing spacer keeps a 12dp margin that matches the left one.
            Row(
                modifier = Modifier
                    .weight(1f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The edited suffix is appended only when post.modified is true. Otherwise an
                // empty string is added and only the relative time shows.
                StickitText(
                    text =
                        getRelativeTime(post.date) +
                                if (post.modified) stringResource(R.string.post_page_time_edited) else "",
                    modifier = Modifier.padding(
                        vertical = 8.dp,
                    ),
                    color = STICKIT_GRAY60,
                    style = ETypographyStickit.newStyle(12.sp, 16.sp, FontWeight(500), TextAlign.End)
                )

                Spacer(modifier = Modifier.width(12.dp))
            }
        }
        WriteCommentFooter(
            userProfile = viewModel.userProfile,
            donationButton = {
                if (viewModel.selfId != viewModel.currentPost.value?.userId) {
                    Spacer(modifier = Modifier.width(10.dp))
                    CherrypicNewIconButton(
                        iconRes = anse.yeeun.stickit.ui.R.drawable.ic_coin_icon,
                        iconSize = 20.dp,
                        size = 30.dp,
                        onClick = showDonationDialog,
                        tintColor = STICKIT_GRAY30,
                        tag = "donationButton",
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                }
            },
            showCommentInsertView = showCommentInsertView,
            showDrawCommentView = showDrawCommentView,
            hintRes = R.string.post_page_write_comment_hint
        )
    }
}
