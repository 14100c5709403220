/*
 * Renders the tablet comment section by passing the current post, the comment list, its scroll
 * state and a set of wrapped callbacks to PostPagePostItemCommentView. Typing a comment, drawing a
 * comment and replying to a comment each check viewModel.isLogin() first and send guests to the
 * accounts screen. Opening a user page from a comment records an Amplitude "userpage" event with
 * where set to "comment", then navigates. The hide-list callback is remembered in the composer, so
 * the same object is reused across recompositions. currentPost must be non-null when this runs, or
 * checkNotNull throws.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.data.enumData.menu.EMenuComment
import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModelBase
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information.PostPagePostItemCommentView

/**
 * The changedFlags fields are bit sets taken from the enclosing composition; selected bits are
 * shifted and masked into the two changed arguments passed to the child view.
 */
internal class PostPagePostTabletCommentSection(
    private val viewModel: PostViewModelBase,
    private val toggleLikeComment: (Boolean, Long, Long) -> Unit,
    private val loadMoreCommentList: () -> Unit,
    private val commentListState: LazyListState,
    private val commentList: SnapshotStateList<CommentValue>,
    private val initLoadCommentList: () -> Unit,
    private val showCommentListView: (Boolean) -> Unit,
    private val changedFlags2: Int,
    private val setParentComment: (CommentValue) -> Unit,
    private val onClickDonation: () -> Unit,
    private val onClickCommentMenu: (EMenuComment, PostDetailValue, CommentValue) -> Unit,
    private val changedFlags: Int,
    private val changedFlags1: Int,
    private val showCommentTypeView: (Boolean) -> Unit,
    private val navigateToAccounts: () -> Unit,
    private val showCommentDrawView: (Boolean) -> Unit,
    private val amplitude: Amplitude,
    private val navigateToUserPageByUserId: (Long) -> Unit,
    private val showSubcommentTypeView: (CommentValue) -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When the masked bits of changed equal 2 and the composer allows skipping, the body is
        // skipped and nothing below runs.
        if ((changed and 0x0000000b) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Tracing is guarded by isTraceInProgress here and again at the end, so the start and
            // end calls stay paired.
            if (isTraceInProgress()) {
                traceEventStart(-1891221177, changed, -1, "com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.PostPagePostTabletItem.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PostPagePostItem.kt:299)")
            }
            (checkNotNull(viewModel.currentPost.value) as PostDetailValue).let { uiPost ->

                PostPagePostItemCommentView(
                    uiPost, toggleLikeComment, viewModel, loadMoreCommentList,
                    commentListState,
                    commentList, initLoadCommentList,
                    { if (viewModel.isLogin()) showCommentTypeView(true) else navigateToAccounts() },
                    { if (viewModel.isLogin()) showCommentDrawView(true) else navigateToAccounts() },
                    run {
                        // The remember block keys on this function, so a new wrapper is built only
                        // when a different showCommentListView arrives.
                        val hideList = showCommentListView

                        // remembered, keyed on showCommentListView
                        composer.startReplaceableGroup(1157296644)
                        sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
                        // changed reports whether hideList differs from the value recorded at this
                        // slot during the previous composition.
                        val keyChanged = composer.changed(hideList)
                        var remembered = composer.rememberedValue()
                        // On first composition the slot still holds Composer.Empty, so a wrapper
                        // is created; later it is replaced only if the key changed.
                        if (keyChanged || remembered === Composer.Empty) {
                            remembered = PostPagePostTabletHideCommentList(hideList)
                            composer.updateRememberedValue(remembered)
                        }
                        // This end call runs on both paths, so it matches the
                        // startReplaceableGroup above whether or not the value was replaced.
                        composer.endReplaceableGroup()
                        // The stored value is cast back to the wrapper type written in this group.
                        remembered as PostPagePostTabletHideCommentList
                    },
                    { userId ->
                        amplitude.track(
                            eventType = "userpage",
                            eventProperties = mapOf("where" to "comment")
                        ); navigateToUserPageByUserId(userId) },
                    setParentComment,
                    {
                            // Replying needs an account: guests go to accounts instead of opening
                            // the subcomment input for parentComment.
                            parentComment ->
                        if (!viewModel.isLogin()) {
                            navigateToAccounts()
                        } else {
                            showSubcommentTypeView(parentComment)
                        }
                    },
                    onClickDonation,
                    onClickCommentMenu,
                    composer, 8 or ((changedFlags shr 15) and 0x00000070) or (changedFlags and 0x00000380) or ((changedFlags shr 15) and 0x00001c00) or ((changedFlags1 shl 9) and 0x00070000) or ((changedFlags shr 3) and 0x00380000),
                    ((changedFlags1 shr 0) and 0x00000070) or ((changedFlags2 shr 9) and 0x00001c00) or ((changedFlags shr 3) and 0x0000e000)
                )
            }

            // Closes the trace event opened at the start when tracing is active.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
