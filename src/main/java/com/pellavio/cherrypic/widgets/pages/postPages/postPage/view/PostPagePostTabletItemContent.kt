/*
 * Builds a post's detail screen on tablet as a stack of layers: the post description view is
 * always drawn, and up to three overlays may be drawn after it. These overlays are the comment
 * list, the subcomment list and the usage view, and each sits on a surface with the same
 * background color. Three states read during composition decide which overlays appear:
 * commentListViewVisibility, viewModel.selectedParentComment and usageViewVisibility, and any
 * change to them recomposes. Each overlay registers a BackHandler that closes it. The class holds
 * every input as a property and renders from invoke, while PostItem takes the same inputs as
 * parameters plus a caller-owned coroutine scope.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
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
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information.PostPagePostItemDescriptionView
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information.usageView.PostPagePostItemUsageViewModel
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information.PostPagePostItemDescriptionViewPortrait
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the post, its states and every callback, so a caller builds one instance and calls it as
 * PostPagePostTabletItemContent(...)() inside composition. Several callbacks are passed to child
 * views wrapped in action objects built here, not passed as they are.
 */
class PostPagePostTabletItemContent(
    private val viewModel: PostViewModelBase,
    private val toggleLikePost: (Boolean, PostDetailValue) -> Unit,
    private val setFollow: State<(UserEditFollowDataValue) -> Unit>,
    private val showCommentListView: (Boolean) -> Unit,
    private val showEditPostDescriptionDialog: () -> Unit,
    private val deletePost: () -> Unit,
    private val navigateToAccounts: () -> Unit,
    private val post: PostDetailValue,
    private val descriptionExpanded: MutableState<Boolean>,
    private val showDonationDialog: () -> Unit,
    private val navigateToCommunityTagDetail: (Long) -> Unit,
    private val setParentComment: (CommentValue) -> Unit,
    private val blockPost: (Long) -> Unit,
    private val onClickUrl: (String) -> Unit,
    private val onClickDonation: () -> Unit,
    private val onClickCommentMenu: (EMenuComment, PostDetailValue, CommentValue) -> Unit,
    private val toggleLikeComment: (Boolean, Long, Long) -> Unit,
    private val commentListViewVisibility: State<Boolean>,
    private val usageViewVisibility: MutableState<Boolean>,
    private val showUsageView: (Boolean) -> Unit,
    private val showCommentTypeView: (Boolean) -> Unit,
    private val showCommentDrawView: (Boolean) -> Unit,
    private val amplitude: Amplitude,
    private val navigateToUserPageByUserId: (Long) -> Unit,
    private val showSubcommentTypeView: (CommentValue) -> Unit,
    private val navigateToPostReportPage: (Long) -> Unit,
    private val loadMoreCommentList: () -> Unit,
    private val commentListState: LazyListState,
    private val commentList: SnapshotStateList<CommentValue>,
    private val initLoadCommentList: () -> Unit,
    private val closeSubcommentListView: () -> Unit,
    private val initLoadSubComment: () -> Unit,
    private val loadMoreSubComment: () -> Unit,
    private val subcommentListState: LazyListState,
    private val showSubcommentDrawView: (CommentValue) -> Unit,
    private val navigateToPostByPostId: (Long) -> Unit,
    private val usageViewModel: PostPagePostItemUsageViewModel,

    ) {
    // Must be called from a composable context, because it emits the description view and the
    // overlays. Each call rebuilds the action objects, so they are not kept across recompositions.
    @Composable
    operator fun invoke() {
        // Comes first, so it is composed on every call whatever the overlay states are; the
        // overlays below are added after it.
        PostPagePostItemDescriptionView(
            viewModel = viewModel,
            toggleLikePost = toggleLikePost,
            setFollow = setFollow,
            showCommentInsertView = PostPagePostTabletCommentTypeClick(viewModel, showCommentTypeView, navigateToAccounts),
            showDrawCommentView = LoginGatedShowCommentDrawAction(viewModel, showCommentDrawView, navigateToAccounts),
            changeToCommentView = ShowCommentListAction(showCommentListView = showCommentListView),
            showEditPostDescriptionDialog = showEditPostDescriptionDialog,
            deletePost = deletePost,
            navigateToAccounts = navigateToAccounts,
            post = post,
            navigateToUserPageByUserId = PostUserPageNavigationAction(amplitude, navigateToUserPageByUserId),
            descriptionExpanded = descriptionExpanded,
            expandDescription = ExpandDescriptionAction(descriptionExpanded),
            collapseDescription = CollapseDescriptionAction(descriptionExpanded),
            showDonationDialog = showDonationDialog,
            addSubComment = { parentComment: CommentValue ->
                if (!viewModel.isLogin()) {
                    // A user who is not logged in is sent to the accounts flow and the parent
                    // comment is dropped, so the subcomment typing view never opens without a
                    // login.
                    navigateToAccounts()
                } else {
                    // Only reached when viewModel.isLogin() is true; the view then opens with the
                    // tapped comment as parent.
                    showSubcommentTypeView(parentComment)
                }
            },
            navigateToPostReportPage = { navigateToPostReportPage(post.postId) },
            navigateToCommunityTagDetailPage = navigateToCommunityTagDetail,
            changeToSubCommentView = setParentComment,
            blockPost = blockPost,
            onClickUrl = onClickUrl,
            onClickDonation = onClickDonation,
            onClickCommentMenu = onClickCommentMenu,
            toggleLikeComment = toggleLikeComment,

            )
        // The State value is read during composition, so a call to showCommentListView that flips
        // it adds or removes this whole block on the next recomposition.
        if (commentListViewVisibility.value) {
            // The handler exists only while this block is composed, so back presses reach it only
            // while the comment list is showing. When several overlays are open, the dispatcher
            // gives the press to the enabled callback added most recently, so the overlay that
            // opened last closes first.
            BackHandler(onBack = PostPagePostTabletHideCommentList(showCommentListView))
            // Gives the overlay the shared detail background color, the same one used by the
            // subcomment and usage overlays.
            CherrypicNewSurface(
                backgroundColor = POST_PAGE_DETAIL_VIEW_SURFACE_BG_COLOR
            ) {
                // Built and invoked at once. rememberCoroutineScope is tied to this spot inside
                // the if block, so the scope is cancelled when the comment list leaves composition
                // and any work launched in it stops too.
                TabletCommentsContent(
                    viewModel = viewModel,
                    toggleLikeComment = toggleLikeComment,
                    loadMoreCommentList = loadMoreCommentList,
                    commentListState = commentListState,
                    commentList = commentList,
                    initLoadCommentList = initLoadCommentList,
                    showCommentListView = showCommentListView,
                    setParentComment = setParentComment,
                    onClickDonation = onClickDonation,
                    onClickCommentMenu = onClickCommentMenu,
                    showCommentTypeView = showCommentTypeView,
                    navigateToAccounts = navigateToAccounts,
                    showCommentDrawView = showCommentDrawView,
                    amplitude = amplitude,
                    navigateToUserPageByUserId = navigateToUserPageByUserId,
                    localScope = rememberCoroutineScope(),
                    showSubcommentTypeView = showSubcommentTypeView,
                    subcommentListState = subcommentListState,
                )()
            }
        }
        // Depends only on the view model's selected parent comment, not on
        // commentListViewVisibility, so this overlay can be composed while the comment list is
        // also open. Setting the value to null removes it.
        viewModel.selectedParentComment.value?.let {
            // Closing goes through closeSubcommentListView rather than a visibility flag. For the
            // overlay to go away, that callback has to end with selectedParentComment at null.
            BackHandler(onBack = PostPagePostTabletCloseSubcommentList(closeSubcommentListView))
            // Uses the same surface and color as the comment list overlay.
            CherrypicNewSurface(
                backgroundColor = POST_PAGE_DETAIL_VIEW_SURFACE_BG_COLOR
            ) {
                // Receives the non-null selected comment as the parent whose replies are listed.
                SubcommentContent(
                    viewModel = viewModel,
                    comment = it,
                    onClickCommentMenu = onClickCommentMenu,
                    onClickDonation = onClickDonation,
                    toggleLikeComment = toggleLikeComment,
                    initLoadSubComment = initLoadSubComment,
                    loadMoreSubComment = loadMoreSubComment,
                    subcommentListState = subcommentListState,
                    closeSubcommentListView = closeSubcommentListView,
                    showSubcommentTypeView = showSubcommentTypeView,
                    navigateToAccounts = navigateToAccounts,
                    showSubcommentDrawView = showSubcommentDrawView,
                    amplitude = amplitude,
                    navigateToUserPageByUserId = navigateToUserPageByUserId,
                )()
            }
        }
        // usageViewVisibility is a MutableState, but this code only reads it; hiding goes through
        // showUsageView.
        if (usageViewVisibility.value) {
            // Wraps showUsageView for the back press, so the same callback that opens the usage
            // view is used to close it.
            BackHandler(onBack = HideUsageViewAction(showUsageView))
            // Same background surface as the other overlays.
            CherrypicNewSurface(
                backgroundColor = POST_PAGE_DETAIL_VIEW_SURFACE_BG_COLOR
            ) {
                // Gets the post along with the usage view model to build the usage content, plus
                // navigation callbacks to other posts and community tags.
                UsageContent(
                    post = post,
                    viewModel = viewModel,
                    navigateToPostByPostId = navigateToPostByPostId,
                    navigateToCommunityTagDetail = navigateToCommunityTagDetail,
                    showUsageView = showUsageView,
                    usageViewModel = usageViewModel,
                )()
            }
        }
    }
}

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
        // Passes false so the same callback that opens the list also closes it.
        BackHandler { showCommentListView(false) }

        // Draws the comment list overlay with the shared detail background color.
        CherrypicNewSurface(
            color = POST_PAGE_DETAIL_VIEW_SURFACE_BG_COLOR
        ) {
            // Arguments are positional, so their order must match the parameter order
            // TabletCommentsContent declares. Many of them are () -> Unit or (Boolean) -> Unit, so
            // a reordering there would still compile. The scope is localScope from the caller, not
            // one remembered here, so it outlives this overlay.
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

        // Shown whenever the view model has a selected parent comment; the lambda names it
        // comment.
        CherrypicNewSurface(
            color = POST_PAGE_DETAIL_VIEW_SURFACE_BG_COLOR
        ) {
            // Also positional, so the same rule about parameter order applies to
            // SubcommentContent.
            SubcommentContent(
                viewModel, comment, onClickCommentMenu, onClickDonation, toggleLikeComment, initLoadSubComment,
                loadMoreSubComment, subcommentListState, closeSubcommentListView, showSubcommentTypeView,
                navigateToAccounts, showSubcommentDrawView, amplitude, navigateToUserPageByUserId,
            )()
        }
    }

    // 사용법 뷰
    if (usageViewVisibility.value) {
        // Passes false to showUsageView, which hides the usage overlay on back.
        BackHandler { showUsageView(false) }

        // Same surface and color as the other overlays, so the usage layer looks the same as the
        // comment layers.
        CherrypicNewSurface(
            color = POST_PAGE_DETAIL_VIEW_SURFACE_BG_COLOR
        ) {
            // Built and invoked at once with positional arguments; the order post, viewModel, two
            // navigation callbacks, showUsageView, usageViewModel has to follow UsageContent's
            // declaration.
            UsageContent(post, viewModel, navigateToPostByPostId, navigateToCommunityTagDetail, showUsageView, usageViewModel)()
        }
    }
}
