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
 * Composable content for the subcomment list, built from the parent comment and callbacks handed
 * down from the post page.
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
) : @Composable () -> Unit {

    /**
     * The type, draw and user navigation actions are built anew on each recomposition; only the
     * close action is remembered.
     */
    @Composable
    override fun invoke() {
        PostPagePostItemSubCommentView(
            viewModel = viewModel,
            pItem = comment,
            itemMenuClick = onClickCommentMenu,
            onItemProfileClick = onClickDonation,
            onLikeBtnClick = toggleLikeComment,
            initLoadSubComment = initLoadSubComment,
            loadMoreSubComment = loadMoreSubComment,
            migrationState = subcommentListState,
            subCommentTypeDialogAction = SubcommentTypeViewAction(
                viewModel = viewModel,
                showSubcommentTypeView = showSubcommentTypeView,
                navigateToAccounts = navigateToAccounts,
            ),
            subCommentDrawDialogAction = SubcommentDrawViewAction(
                viewModel = viewModel,
                showSubcommentDrawView = showSubcommentDrawView,
                navigateToAccounts = navigateToAccounts,
            ),
            closeSubcommentAction = remember(closeSubcommentListView) {
                CloseSubcommentListAction(
                    closeSubcommentListView = closeSubcommentListView,
                )
            },
            itemUserNavigationOnClick = CommentUserPageNavigationAction(
                amplitude = amplitude,
                navigateToUserPageByUserId = navigateToUserPageByUserId,
            ),
        )
    }
}
