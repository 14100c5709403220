package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.data.enumData.menu.EMenuComment
import com.pellavio.cherrypic.data.theme.newUI.POST_PAGE_DETAIL_VIEW_SURFACE_BG_COLOR
import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.stickitUi.view.follow.UserEditFollowDataValue
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModelBase
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information.PostPagePostItemDescriptionViewPortrait
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information.usageView.PostPagePostItemUsageViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * 포스트 태블릿 아이템
 */
@Composable
fun PostItem(
    viewModel: PostViewModelBase,
    toggleLikePost: (Boolean, PostDetailValue) -> Unit,
    setFollow: State<(UserEditFollowDataValue) -> Unit>,
    showDonationDialog: () -> Unit,
    showCommentListView: (Boolean) -> Unit,
    showEditPostDescriptionDialog: () -> Unit,
    deletePost: () -> Unit,
    navigateToAccounts: () -> Unit,
    post: PostDetailValue,
    blockPost: (Long) -> Unit,
    descriptionExpanded: MutableState<Boolean>,
    navigateToCommunityTagDetail: (Long) -> Unit,
    onClickUrl: (String) -> Unit,
    commentListViewVisibility: State<Boolean>,
    usageViewVisibility: MutableState<Boolean>,
    showUsageView: (Boolean) -> Unit,
    showCommentTypeView: (Boolean) -> Unit,
    showCommentDrawView: (Boolean) -> Unit,
    amplitude: Amplitude,
    navigateToUserPageByUserId: (Long) -> Unit,
    navigateToPostReportPage: (Long) -> Unit,

    // 코멘트 리스트뷰
    toggleLikeComment: (Boolean, Long, Long) -> Unit,
    loadMoreCommentList: () -> Unit,
    commentListState: LazyListState,
    commentList: SnapshotStateList<CommentValue>,
    initLoadCommentList: () -> Unit,
    setParentComment: (CommentValue) -> Unit,
    onClickDonation: () -> Unit,
    onClickCommentMenu: (EMenuComment, PostDetailValue, CommentValue) -> Unit,
    localScope: CoroutineScope,

    // 코멘트와 답글 코멘트의 대댓글 뷰
    showSubcommentTypeView: (CommentValue) -> Unit,
    subcommentListState: LazyListState,
    closeSubcommentListView: () -> Unit,
    initLoadSubComment: () -> Unit,
    loadMoreSubComment: () -> Unit,
    showSubcommentDrawView: (CommentValue) -> Unit,

    // 사용법 Bottom Sheet
    navigateToPostByPostId: (Long) -> Unit,
    usageViewModel: PostPagePostItemUsageViewModel
) {
    // Post 설명부분 뷰
    PostPagePostItemDescriptionViewPortrait(
        viewModel,
        toggleLikePost,
        setFollow,
        { showCommentTypeView(true) },
        showDonationDialog,
        { showCommentListView(true) },
        { showCommentDrawView(true) },
        showEditPostDescriptionDialog,
        deletePost,
        navigateToAccounts,
        post,
        blockPost,
        descriptionExpanded,
        // 설명 펼치기
        { descriptionExpanded.value = true },
        // 설명 접기
        { descriptionExpanded.value = false },
        { userId -> navigateToUserPageByUserId(userId) },
        { navigateToPostReportPage(post.postId) },
        navigateToCommunityTagDetail,
        onClickUrl,
    )

    // Comment와 답글 Comment 리스트 뷰
    if (commentListViewVisibility.value) {
        // Compose gives priority to the most recently composed enabled BackHandler, so this one
        // yields to the sub-comment and usage handlers composed later in this function. Back
        // closes the comment list only when no later overlay is open; removing it would let back
        // leave the page while the list is showing.
        BackHandler { showCommentListView(false) }

        // The surface covers the description view composed above it, so the comment list reads as
        // a full overlay rather than content appended below.
        CherrypicNewSurface(
            color = POST_PAGE_DETAIL_VIEW_SURFACE_BG_COLOR
        ) {
            TabletCommentsContent(
                viewModel, showCommentListView, toggleLikeComment, loadMoreCommentList, commentListState, commentList,
                initLoadCommentList, setParentComment, onClickDonation, onClickCommentMenu, showCommentTypeView,
                navigateToAccounts, showCommentDrawView, amplitude, navigateToUserPageByUserId, localScope,
                showSubcommentTypeView, subcommentListState,
            )()
        }
    }

    // 대댓글 리스트 뷰
    viewModel.selectedParentComment.value?.let { comment ->
        BackHandler { closeSubcommentListView() }

        CherrypicNewSurface(
            color = POST_PAGE_DETAIL_VIEW_SURFACE_BG_COLOR
        ) {
            // The sub-comment list reuses subcommentListState, the same state handed to the
            // comment list above. Scroll position therefore carries over between parent comments
            // unless the caller resets it.
            SubcommentContent(
                viewModel, comment, onClickCommentMenu, onClickDonation, toggleLikeComment, initLoadSubComment,
                loadMoreSubComment, subcommentListState, closeSubcommentListView, showSubcommentTypeView,
                navigateToAccounts, showSubcommentDrawView, amplitude, navigateToUserPageByUserId,
            )()
        }
    }

    // 사용법 뷰
    if (usageViewVisibility.value) {
        // This handler is composed last, so while the usage view is open it takes back presses
        // before the comment and sub-comment handlers.
        BackHandler { showUsageView(false) }

        // Each overlay sits in its own surface with the detail background colour, composed in
        // order. A later one (usage) draws over earlier ones (comments), so more than one can be
        // open at once.
        CherrypicNewSurface(
            color = POST_PAGE_DETAIL_VIEW_SURFACE_BG_COLOR
        ) {
            UsageContent(post, viewModel, navigateToPostByPostId, navigateToCommunityTagDetail, showUsageView, usageViewModel)()
        }
    }
}
