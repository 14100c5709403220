/*
 * Renders the subcomment list for one parent comment by handing PostPagePostItemSubCommentView its
 * data, callbacks and list state. Most callbacks pass straight through, but the insert, draw,
 * close and user-page handlers are wrapped in action objects from this package. These add a login
 * check, pick the parent comment from the view model, or log an Amplitude event before navigating.
 * Only the close action is remembered; the other wrappers are built anew on each recomposition.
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
 * Holds everything the subcomment view needs; invoke must run inside composition because it emits
 * UI and calls remember.
 */
internal class SubcommentContent(
    private val viewModel: PostViewModelBase,
    private val comment: CommentValue,
    private val onClickCommentMenu: (EMenuComment, PostDetailValue, CommentValue) -> Unit,
    private val onClickDonation: () -> Unit,
    private val toggleLikeComment: (Boolean, Long, Long) -> Unit,
    private val initLoadSubComment: () -> Unit,
    private val loadMoreSubComment: () -> Unit,
    private val subcommentListState: LazyListState,
    private val closeSubcommentListView: () -> Unit,
    private val showSubcommentTypeView: (CommentValue) -> Unit,
    private val navigateToAccounts: () -> Unit,
    private val showSubcommentDrawView: (CommentValue) -> Unit,
    private val amplitude: Amplitude,
    private val navigateToUserPageByUserId: (Long) -> Unit,
) {

    @Composable
    operator fun invoke() {
        // initLoadSubComment is passed as the refresh callback. Both insert actions read the
        // parent from viewModel.selectedParentComment, not from comment, so they do nothing for a
        // logged-in user while that selection is null.
        PostPagePostItemSubCommentView(
            viewModel = viewModel,
            parentComment = comment,
            onClickCommentMenu = onClickCommentMenu,
            onClickDonation = onClickDonation,
            toggleLikeComment = toggleLikeComment,
            refreshSubCommentList = initLoadSubComment,
            loadMoreSubComment = loadMoreSubComment,
            listState = subcommentListState,
            showSubCommentInsertView = SubcommentTypeViewAction(
                viewModel = viewModel,
                showSubcommentTypeView = showSubcommentTypeView,
                navigateToAccounts = navigateToAccounts,
            ),
            showSubImageCommentInsertView = SubcommentDrawViewAction(
                viewModel = viewModel,
                showSubcommentDrawView = showSubcommentDrawView,
                navigateToAccounts = navigateToAccounts,
            ),
            changeToCommentView = remember(closeSubcommentListView) {
                // Kept across recompositions until a different closeSubcommentListView is
                // supplied. The other action classes are not data classes, so their fresh
                // instances never compare equal to the previous ones.
                CloseSubcommentListAction(
                    closeSubcommentListView = closeSubcommentListView,
                )
            },
            navigateToUserPageByUserId = CommentUserPageNavigationAction(
                amplitude = amplitude,
                navigateToUserPageByUserId = navigateToUserPageByUserId,
            ),
        )
    }
}
