/*
 * Builds the sub-comment list for one comment by handing the view model, the comment and the given
 * callbacks to PostPagePostItemSubCommentView. Type and draw actions are built from the view
 * model, their show callbacks and navigateToAccounts. Taps on a user go through
 * NavigateToSubcommentUserAction with the Amplitude instance. The class keeps no state of its own:
 * Content reads only its constructor values and state remembered per composition.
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
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information.PostPagePostItemSubCommentView

class PostPagePhoneSubCommentContent(
    private val viewModel: PostViewModelBase,
    private val comment: CommentValue,
    private val onClickCommentMenu: (EMenuComment, PostDetailValue, CommentValue) -> Unit,
    private val onClickDonation: () -> Unit,
    private val toggleLikeComment: (Boolean, Long, Long) -> Unit,
    private val refreshSubCommentList: () -> Unit,
    private val loadMoreSubCommentList: () -> Unit,
    private val closeSubCommentListView: () -> Unit,
    private val showSubcommentTypeView: (CommentValue) -> Unit,
    private val navigateToAccounts: () -> Unit,
    private val showSubcommentDrawView: (CommentValue) -> Unit,
    private val amplitude: Amplitude,
    private val navigateToUserPageByUserId: (Long) -> Unit,
) {

    @Composable
    fun Content() {
        // The list's scroll position survives recomposition, but starts fresh whenever Content
        // leaves and re-enters the composition.
        val state = rememberLazyListState()
        // Keep the same close callback instance across recompositions
        val closeAction: () -> Unit = remember(closeSubCommentListView) { { closeSubCommentListView() } }
        // Arguments are positional, so their order must match PostPagePostItemSubCommentView's
        // parameters. The three action objects below are built anew on every recomposition because
        // they are not remembered.
        PostPagePostItemSubCommentView(
            viewModel,
            comment,
            onClickCommentMenu,
            onClickDonation,
            toggleLikeComment,
            refreshSubCommentList,
            loadMoreSubCommentList,
            state,
            com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.SubcommentTypeViewAction(viewModel, showSubcommentTypeView, navigateToAccounts),
            com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.SubcommentDrawViewAction(viewModel, showSubcommentDrawView, navigateToAccounts),
            closeAction,
            NavigateToSubcommentUserAction(amplitude, navigateToUserPageByUserId)
        )

    }

}
