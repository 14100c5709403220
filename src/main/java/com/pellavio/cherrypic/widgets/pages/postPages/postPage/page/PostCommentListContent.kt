/*
 * Renders a post's comment list by wrapping the caller's callbacks in action objects and handing
 * them to PostPagePostItemCommentView. The view model supplies the current post and the comment
 * list. The actions add a login check before typing, drawing or replying, and an analytics event
 * before opening a commenter's page, then delegate to the callbacks passed in. Liking, paging,
 * refreshing, donation, choosing a parent comment and menu clicks are passed through unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.page

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.data.enumData.menu.EMenuComment
import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModelBase
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information.PostPagePostItemCommentView

@Composable
internal fun PostCommentListContent(
    viewModel: PostViewModelBase,
    toggleLikeComment: (Boolean, Long, Long) -> Unit,
    loadMoreCommentList: () -> Unit,
    refreshCommentList: () -> Unit,
    showCommentListView: (Boolean) -> Unit,
    setParentComment: (CommentValue) -> Unit,
    onClickDonation: () -> Unit,
    onClickCommentMenu: (EMenuComment, PostDetailValue, CommentValue) -> Unit,
    showCommentTypeView: (Boolean) -> Unit,
    navigateToAccounts: () -> Unit,
    showCommentDrawView: (Boolean) -> Unit,
    amplitude: Amplitude,
    navigateToUserPageByUserId: (Long) -> Unit,
    showSubcommentTypeView: (CommentValue?) -> Unit
) {
    // The non-null assertion throws if no post is loaded, so this composable must only be shown
    // once currentPost has a value.
    val postDetail = viewModel.currentPost.value!!
    val commentList = viewModel.commentList
    // Remembered so the scroll position survives recomposition.
    val scrollState = rememberLazyListState()

    val commentTypeAction = CommentTypeAction(viewModel, showCommentTypeView, navigateToAccounts)
    val commentDrawAction = CommentDrawAction(viewModel, showCommentDrawView, navigateToAccounts)
    // Keyed on showCommentListView, so a new action is built only when that callback instance
    // changes.
    val closeFromTypeAction = remember(showCommentListView) {
        CloseCommentListFromTypeAction(showCommentListView)
    }
    val navigateUserAction = NavigateToCommentUserAction(amplitude, navigateToUserPageByUserId)
    // Replying to a comment goes through this login check, while selecting a parent comment is
    // passed straight through as setParentComment.
    val subcommentTypeAction = SubcommentTypeAction(viewModel, navigateToAccounts, showSubcommentTypeView)

    PostPagePostItemCommentView(
        postValue = postDetail,
        toggleLikeComment = toggleLikeComment,
        viewModel = viewModel,
        loadMoreComment = loadMoreCommentList,
        listState = scrollState,
        commentList = commentList,
        refreshCommentList = refreshCommentList,
        showCommentInsertView = commentTypeAction,
        showImageCommentInsertView = commentDrawAction,
        changeToDescriptionView = closeFromTypeAction,
        navigateToUserPageByUserId = navigateUserAction,
        changeToSubCommentView = setParentComment,
        addSubComment = subcommentTypeAction,
        onClickDonation = onClickDonation,
        onClickCommentMenu = onClickCommentMenu
    )
}
