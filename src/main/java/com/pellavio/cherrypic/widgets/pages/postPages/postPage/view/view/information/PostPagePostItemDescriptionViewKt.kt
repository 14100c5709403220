/*
 * Builds the information panel of a post page as one Column: a header with post actions, a
 * scrolling description, an optional rank line, a like and time row, a preview of comments, and a
 * footer for writing comments. The post's own fields come from the post argument, while comments,
 * the pinned comment, login and identity come from viewModel. Every user action is passed out
 * through the callback parameters, and the only state created here is the description's scroll
 * state. The shared descriptionExpanded flag decides the layout: while it is false the comment
 * preview shares the leftover height with the description, and while it is true only the
 * show-comments bar stays below.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.menu.EMenuComment
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.theme.newUI.POST_PAGE_DETAIL_VIEW_SURFACE_COLOR
import com.pellavio.cherrypic.data.theme.newUI.POST_PAGE_DETAIL_VIEW_TEXT_COLOR
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.stickitUi.view.follow.UserEditFollowDataValue
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.date.getRelativeTime
import com.pellavio.cherrypic.widgets.common.component.dropsownMenuItem.CherrypicNewNewDropdownMenu
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.common.view.item.CommentScope
import com.pellavio.cherrypic.widgets.common.view.text.CherrypicNewPostDescription
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModelBase
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.CherrypicNewComment
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.CherrypicNewCommentPin
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton
import anse.yeeun.stickit.ui.R.drawable.ic_coin_icon

/**
 * Lays out the panel from post and viewModel and maps each tap to one of the callback parameters.
 * It keeps no state of its own apart from the remembered scroll position, so a recomposition with
 * new post or viewModel values redraws everything.
 */
@Composable
fun PostPagePostItemDescriptionView(
    viewModel: PostViewModelBase,
    toggleLikePost: (like: Boolean, post: PostDetailValue) -> Unit,
    setFollow: State<(UserEditFollowDataValue) -> Unit>,
    showCommentInsertView: () -> Unit,
    showDrawCommentView: () -> Unit,
    changeToCommentView: () -> Unit,
    showEditPostDescriptionDialog: () -> Unit,
    deletePost: () -> Unit,
    navigateToAccounts: () -> Unit,
    post: PostDetailValue,
    navigateToUserPageByUserId: (Long) -> Unit,
    descriptionExpanded: MutableState<Boolean>,
    expandDescription: () -> Unit,
    collapseDescription: () -> Unit,
    showDonationDialog: () -> Unit,
    addSubComment: (comment: CommentValue) -> Unit,
    navigateToPostReportPage: () -> Unit,
    navigateToCommunityTagDetailPage: (Long) -> Unit,
    changeToSubCommentView: (CommentValue) -> Unit,
    blockPost: (postId: Long) -> Unit,
    onClickUrl: (String) -> Unit,
    onClickDonation: () -> Unit,
    onClickCommentMenu: (EMenuComment, PostDetailValue, CommentValue) -> Unit,
    toggleLikeComment: (like: Boolean, userId: Long, commentId: Long) -> Unit,
) {
    // Read once per composition and used only for the text colour of the show-comments bar near
    // the bottom.
    val colorManager = getColorManager()
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        // The report action goes to the accounts page when there is no login and to the report
        // page otherwise. The block action is bound to this post's postId, so Header needs no id
        // of its own.
        Header(post, viewModel, setFollow,
            showEditPostDescriptionDialog,
            deletePost,
            {
                // reporting requires a signed-in user
                if (!viewModel.isLogin()) navigateToAccounts()
                else navigateToPostReportPage()
            },
            { blockPost(post.postId) },
            navigateToUserPageByUserId
        )
        // With weight(1f), the description takes the height left after the fixed rows and scrolls
        // inside it. While the description is collapsed, the comment preview also has weight(1f),
        // so the two split the leftover height equally.
        Box(modifier = Modifier
            .weight(1f)
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
            contentAlignment = Alignment.TopStart) {
            // A null description is shown as an empty string. The screen type is fixed to
            // TABLET_LANDSCAPE and does not depend on the real width.
            CherrypicNewPostDescription(post.description ?: "",
                ETypeScreenByWidth.TABLET_LANDSCAPE,
                descriptionExpanded,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp,
                        top = 10.dp,
                        end = 16.dp,
                        bottom = 20.dp),
                onClickHashtag = navigateToCommunityTagDetailPage,
                hashTag = post.tags,
                textColor = POST_PAGE_DETAIL_VIEW_TEXT_COLOR,
                onClickUrl = onClickUrl,
                collapseDescription = collapseDescription,
                expandDescription = expandDescription
            )
        }
        // The rank line appears only when both category and ranking are non-null. If either is
        // missing, nothing is drawn and no space is kept.
        post.category?.let { category -> post.ranking?.let { rank ->
            RankView(
                Modifier
                    .padding(horizontal = 16.dp), category, rank)
        } }
        Row(horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(modifier = Modifier.width(16.dp))
            // The callback receives the current liked flag, not the wanted one. For example, when
            // isLiked is true the call is toggleLikePost(true, post), and the receiver decides
            // that this means unlike.
            CommentScope.LikeButton(post.isLiked, post.likedCount) {
                toggleLikePost(post.isLiked, post)
            }
            // The text is the relative time with the edited label appended when post.modified is
            // true. With weight(1f) and end alignment, it fills the gap after the like button and
            // sits against the right edge.
            StickitText(getRelativeTime(post.date)
                    + if (post.modified) stringResource(R.string.post_page_time_edited) else "",
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .weight(1f),
                color = STICKIT_GRAY60,
                textStyle = ETypographyStickit.newStyle(12.sp, 16.sp, FontWeight(500), TextAlign.End))
            // Keeps a 15dp right margin that mirrors the 16dp left spacer at the start of the row.
            Spacer(modifier = Modifier.width(15.dp))
        }
        // Separates the post's own details from the comment area below.
        Divider(Modifier.fillMaxWidth(), thickness = 1.dp, color = STICKIT_GRAY90)
        Box(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp),
            contentAlignment = Alignment.TopStart) {
            // Shows post.commentCount and always opens the full comment view, even when the count
            // is zero.
            CommentScope.SubcommentButton({ changeToCommentView() }, post.commentCount)
        }
        // The whole preview block, including the pinned comment and the show-comments bar, is
        // skipped when commentList is empty, even if a pinned comment exists.
        if(viewModel.commentList.isNotEmpty()) {
            // The weight applies only while collapsed. When expanded, the Box wraps its content,
            // which is then just the bottom bar because the preview Column is skipped. A tap
            // anywhere in the Box opens the comment view.
            Box(modifier = (if (!descriptionExpanded.value) Modifier.weight(1f) else Modifier)
                .cherrypicClickable {
                    changeToCommentView()
                }, contentAlignment = Alignment.TopStart) {
                // while the description is collapsed, preview the pinned comment and the first comments
                if(!descriptionExpanded.value) {
                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        // A pinned comment is drawn above the regular preview only when pinComment
                        // holds a value. The trailing lambda supplies its dropdown menu.
                        viewModel.pinComment.value?.let { pin ->
                            CherrypicNewCommentPin(
                                post.userId,
                                post.userName,
                                pin,
                                navigateToUserPageByUserId,
                                onClickDonation,
                                {
                                    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                                        // Comments stopped by an admin or deleted by their writer
                                        // lose their like and reply actions, but their sub-comment
                                        // count is still shown.
                                        if(!pin.isStoppedByAdmin && !pin.isDeletedByWriter) {
                                            CommentScope.LikeButton(
                                                pin.isLiked,
                                                pin.likeCount
                                            ) {
                                                // Like the post's like button, this passes the
                                                // comment's current liked flag so that the receiver
                                                // can invert it.
                                                toggleLikeComment(
                                                    pin.isLiked,
                                                    post.postId,
                                                    pin.commentId
                                                )
                                            }
                                        }
                                        // The sub-comment button appears only for a positive
                                        // count. Tapping it opens the thread view for this pinned
                                        // comment.
                                        if (0 < pin.subCommentCount) {
                                            CommentScope.SubcommentButton({
                                                changeToSubCommentView(pin)
                                            }, pin.subCommentCount)
                                        }
                                        if(!pin.isStoppedByAdmin && !pin.isDeletedByWriter) CommentScope.AddSubcommentButton({
                                            addSubComment(pin)
                                        })
                                    }
                                }
                            ) { expanded, onDismiss ->
                                val onClickMenu: (EMenuComment) -> Unit = { menu ->
                                    onDismiss()
                                    viewModel.currentPost.value?.let { onClickCommentMenu(menu, it, pin) }
                                }
                                // Every EMenuComment value is listed, labelled with its enum name.
                                // Choosing one first closes the menu and then forwards the choice
                                // only if viewModel.currentPost has a value, so with no loaded
                                // post the menu just closes.
                                CherrypicNewNewDropdownMenu(expanded, onDismiss) {
                                    EMenuComment.values().forEach { menu ->
                                        DropdownMenuItem(text = { Text(menu.name) }, onClick = { onClickMenu(menu) })
                                    }
                                }
                            }
                        }
                        // Shows at most the first three comments. getOrNull skips indices that are
                        // out of range: with two comments, indices 0 and 1 are drawn and index 2
                        // draws nothing.
                        for (index in 0 until 3) {
                            viewModel.commentList.getOrNull(index)?.let { comment ->
                                CherrypicNewComment(
                                    writerId = post.userId,
                                    comment = comment,
                                    navigateToUserPageByUserId = navigateToUserPageByUserId,
                                    onClickDonation = onClickDonation,
                                    bottomMenu = {
                                        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                                            // The same admin-stop and writer-delete rule as for
                                            // the pinned comment hides the like button here.
                                            if(!comment.isStoppedByAdmin && !comment.isDeletedByWriter) {
                                                CommentScope.LikeButton(
                                                    comment.isLiked,
                                                    comment.likeCount
                                                ) {
                                                    toggleLikeComment(
                                                        comment.isLiked,
                                                        post.postId,
                                                        comment.commentId
                                                    )
                                                }
                                            }
                                            // A comment with zero sub-comments shows no thread
                                            // button, and a positive count opens that comment's
                                            // thread.
                                            if (0 < comment.subCommentCount) {
                                                CommentScope.SubcommentButton({
                                                    changeToSubCommentView(comment)
                                                }, comment.subCommentCount)
                                            }
                                            // Replying is offered only on comments that are
                                            // neither stopped nor deleted. The comment is passed
                                            // to addSubComment as the parent.
                                            if(!comment.isStoppedByAdmin && !comment.isDeletedByWriter) CommentScope.AddSubcommentButton({
                                                addSubComment(comment)
                                            })
                                        }
                                    }
                                ) { expanded, onDismiss ->
                                    val onClickMenu: (EMenuComment) -> Unit = { menu ->
                                        onDismiss()
                                        viewModel.currentPost.value?.let { onClickCommentMenu(menu, it, comment) }
                                    }
                                    // This menu works the same way as the pinned comment's menu,
                                    // but the chosen item is forwarded together with this comment.
                                    CherrypicNewNewDropdownMenu(expanded, onDismiss) {
                                        EMenuComment.values().forEach { menu ->
                                            DropdownMenuItem(text = { Text(menu.name) }, onClick = { onClickMenu(menu) })
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Aligned to the bottom centre of the Box, so it is drawn over the lower edge of
                // the preview. It has its own click handler, which also opens the comment view.
                CherrypicNewSurface(
                    modifier = Modifier.align(Alignment.BottomCenter).cherrypicClickable {
                        changeToCommentView()
                    },
                    color = POST_PAGE_DETAIL_VIEW_SURFACE_COLOR
                ) {
                    // The inner full-width Box lets the label be centred across the whole bar.
                    Box(contentAlignment = Alignment.TopStart, modifier = Modifier.fillMaxWidth()) {
                        StickitText(
                            stringId = R.string.post_page_show_view_comment_button,
                            modifier = Modifier.padding(vertical = 12.dp).align(Alignment.Center),
                            color = colorManager.color20,
                            textStyle = ETypographyStickit.newStyle(14.sp, 16.sp, FontWeight(600), TextAlign.Center)
                        )
                    }
                }
            }
        }
        // The footer always shows the comment input entry points, and the donation slot depends on
        // identity. When currentPost has no value, the identity check compares selfId with null,
        // so the donation button still appears unless selfId is also null.
        WriteCommentFooter(userProfile = viewModel.userProfile, donationButton = {
            // the donation button is only offered on posts written by someone else
            if (viewModel.selfId != viewModel.currentPost.value?.userId) {
                // The spacers around the coin button give it 10dp of space on the left and 5dp on
                // the right within the footer row.
                Spacer(modifier = Modifier.width(10.dp))
                CherrypicNewIconButton(ic_coin_icon,
                    iconSize = 20.dp,
                    size = 30.dp,
                    tintColor = STICKIT_GRAY30,
                    onClick = showDonationDialog, tag = "donationButton")
                Spacer(modifier = Modifier.width(5.dp))
            }
        }, showCommentInsertView = showCommentInsertView,
            showDrawCommentView = showDrawCommentView,
            hintRes = R.string.post_page_write_comment_hint)
    }
}
