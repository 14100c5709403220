/*
 * Renders the subcomment panel for one parent comment by passing its callbacks and list state
 * through to PostPagePostItemSubCommentView, and builds four button handlers on top of them. The
 * type and draw handlers check login first and otherwise send the user to the accounts screen. The
 * profile handler logs an analytics event before navigating. Each recomposition runs invoke again,
 * so every handler except the remembered close handler is rebuilt then.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.data.enumData.menu.EMenuComment
import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModelBase
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information.PostPagePostItemSubCommentView

/**
 * Used as a composable function value; its constructor arguments are captured once, so new
 * callbacks need a new instance.
 */
private class PostPagePostSubcommentItemContent(
    private val viewModel: PostViewModelBase,
    private val comment: CommentValue,
    private val onClickCommentMenu: (EMenuComment, PostDetailValue, CommentValue) -> Unit,
    private val onClickDonation: () -> Unit,
    private val toggleLikeComment: (isLike: Boolean, postId: Long, commentId: Long) -> Unit,
    private val initLoadSubComment: () -> Unit,
    private val loadMoreSubComment: () -> Unit,
    private val subcommentListState: LazyListState,
    private val closeSubcommentListView: () -> Unit,
    private val showSubcommentTypeView: (CommentValue) -> Unit,
    private val navigateToAccounts: () -> Unit,
    private val showSubcommentDrawView: (CommentValue) -> Unit,
    private val amplitude: Amplitude,
    private val navigateToUserPageByUserId: (userId: Long) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reads viewModel.selectedParentComment when clicked rather than using the comment field,
        // so it passes whichever parent is selected at that moment.
        val postPagePostItemSubCommentViewCollector = { ->
            if (viewModel.isLogin()) {
                showSubcommentTypeView(viewModel.selectedParentComment.value)
            } else {
                navigateToAccounts()
            }
        }
        // Same login gate as the type handler, but opens the draw view for the currently selected
        // parent comment.
        val postPagePostItemSubCommentViewCollector_1 = { ->
            if (viewModel.isLogin()) {
                showSubcommentDrawView(viewModel.selectedParentComment.value)
            } else {
                navigateToAccounts()
            }
        }
        // Remembered with closeSubcommentListView as its key, so one lambda instance survives
        // recomposition until a different close callback arrives.
        val postPagePostItemSubCommentViewCollector_2 = remember(closeSubcommentListView) {
            { ->
                closeSubcommentListView()
            }
        }
        // Tracks a "userpage" event with where set to comment, then navigates to the tapped user's
        // page.
        val postPagePostItemSubCommentViewCollector_3 = { userId: Long ->
            amplitude.track(
                eventType = "userpage",
                eventProperties = mapOf("where" to "comment"),
            )
            navigateToUserPageByUserId(userId)
        }
        // viewModel, comment, list state and the loading callbacks pass through unchanged; only
        // the four button handlers are built here.
        PostPagePostItemSubCommentView(
            viewModel = viewModel,
            comment = comment,
            onClickCommentMenu = onClickCommentMenu,
            onClickDonation = onClickDonation,
            toggleLikeComment = toggleLikeComment,
            initLoadSubComment = initLoadSubComment,
            loadMoreSubComment = loadMoreSubComment,
            subcommentListState = subcommentListState,
            onClickSubcommentTypeBtn = postPagePostItemSubCommentViewCollector,
            onClickSubcommentDrawBtn = postPagePostItemSubCommentViewCollector_1,
            onClickSubcommentCloseBtn = postPagePostItemSubCommentViewCollector_2,
            onClickProfile = postPagePostItemSubCommentViewCollector_3,
        )
    }
}
