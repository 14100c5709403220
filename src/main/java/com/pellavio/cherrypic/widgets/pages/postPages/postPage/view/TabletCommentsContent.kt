/*
 * Draws the tablet comment panel for the view model's current post, or closes the panel when there
 * is no post. Collaborators are fixed at construction, and the composable invoke passes them to
 * the comment item view as callbacks. Text, image and reply actions check login at tap time and
 * send logged-out users to the accounts screen. Taps on a user's profile log an analytics event
 * before navigating.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.data.enumData.menu.EMenuComment
import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModelBase
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information.PostPagePostItemCommentView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Every dependency is a constructor field, so invoke takes no parameters; amplitude and localScope
 * are used only inside tap handlers.
 */
internal class TabletCommentsContent(
    private val viewModel: PostViewModelBase,
    private val showCommentListView: (Boolean) -> Unit,
    private val toggleLikeComment: (current: Boolean, postId: Long, commentId: Long) -> Unit,
    private val loadMoreCommentList: () -> Unit,
    private val commentListState: LazyListState,
    private val commentList: SnapshotStateList<CommentValue>,
    private val initLoadCommentList: () -> Unit,
    private val setParentComment: (it: CommentValue) -> Unit,
    private val onClickDonation: () -> Unit,
    private val onClickCommentMenu: (menu: EMenuComment, post: PostDetailValue, comment: CommentValue) -> Unit,
    private val showCommentTypeView: (state: Boolean) -> Unit,
    private val navigateToAccounts: () -> Unit,
    private val showCommentDrawView: (state: Boolean) -> Unit,
    private val amplitude: Amplitude,
    private val navigateToUserPageByUserId: (userId: Long) -> Unit,
    private val localScope: CoroutineScope,
    private val showSubcommentTypeView: (CommentValue) -> Unit,
    private val subcommentListState: LazyListState,
) {

    @Composable
    operator fun invoke() {

        // The post is read once per call, and a null post means there is nothing to show comments
        // for.
        val post = this@TabletCommentsContent.viewModel.currentPost.value
        if (post == null) {
            // On this path the hide callback runs during composition rather than from a user
            // event, so nothing is drawn and the panel is closed.
            this@TabletCommentsContent.showCommentListView(false)
        } else {
            // Most callbacks here are new lambdas on each composition; only
            // changeToDescriptionView is remembered, keyed on the hide callback, so it is rebuilt
            // only when that callback instance changes.
            PostPagePostItemCommentView(
                postValue = post,
                toggleLikeComment = this@TabletCommentsContent.toggleLikeComment,
                viewModel = this@TabletCommentsContent.viewModel,
                loadMoreComment = { this@TabletCommentsContent.loadMoreCommentList() },
                listState = this@TabletCommentsContent.commentListState,
                commentList = this@TabletCommentsContent.commentList,
                refreshCommentList = this@TabletCommentsContent.initLoadCommentList,
                showCommentInsertView = {
                    if (this@TabletCommentsContent.viewModel.isLogin()) {
                        // Login is checked when the button is tapped, not while composing.
                        showCommentTypeView(true)
                    } else {
                        navigateToAccounts()
                    }
                },
                showImageCommentInsertView = {
                    if (this@TabletCommentsContent.viewModel.isLogin()) {
                        // This uses the same login gate as the text editor but opens the drawing
                        // editor for image comments.
                        showCommentDrawView(true)
                    } else {
                        navigateToAccounts()
                    }
                },
                changeToDescriptionView = remember(this@TabletCommentsContent.showCommentListView) {
                    { this@TabletCommentsContent.showCommentListView(false) }
                },
                navigateToUserPageByUserId = { userId: Long ->
                    this@TabletCommentsContent.amplitude.track(
                        "userpage",
                        mapOf("where" to "post")
                    )
                    this@TabletCommentsContent.navigateToUserPageByUserId(userId)
                },
                changeToSubCommentView = this@TabletCommentsContent.setParentComment,
                addSubComment = { parentComment: CommentValue ->
                    localScope.launch {
                        // The reply list scrolls to the top before the login check, so it scrolls
                        // even when the user is redirected to accounts.
                        subcommentListState.scrollToItem(0)
                    }
                    if (!viewModel.isLogin()) {
                        navigateToAccounts()
                    } else {
                        // The tapped parent comment is forwarded unchanged to the reply editor
                        // callback.
                        showSubcommentTypeView(parentComment)
                    }
                },
                onClickDonation = onClickDonation,
                onClickCommentMenu = onClickCommentMenu,
            )
        }
    }

}
