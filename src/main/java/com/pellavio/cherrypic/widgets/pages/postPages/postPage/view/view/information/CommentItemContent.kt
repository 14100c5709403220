/*
 * Renders the comment at a given list index by casting the entry to CommentValue and handing it to
 * CherrypicNewComment. The bottom row and the dropdown are built inside slot lambdas as new helper
 * objects. Each helper receives the same comment plus the callbacks and view model held here. The
 * post supplies only the writer id, and menu choices travel through CommentMenuDropdownContent to
 * onClickCommentMenu.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.pellavio.cherrypic.data.enumData.menu.EMenuComment
import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModelBase
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.CherrypicNewComment

// Lazy list item showing one comment together with its menu dropdown.
class CommentItemContent (
    private val items: List<Any?>,
    private val postValue: PostDetailValue,
    private val navigateToUserPageByUserId: (userId: Long) -> Unit,
    private val onClickDonation: () -> Unit,
    private val changeToSubCommentView: (CommentValue) -> Unit,
    private val addSubComment: (commentValue: CommentValue) -> Unit,
    private val toggleLikeComment: (Boolean, Long, Long) -> Unit,
    private val viewModel: PostViewModelBase,
    private val onClickCommentMenu: (EMenuComment, PostDetailValue, CommentValue) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Every entry at a rendered index must be a CommentValue. Any other type throws
        // ClassCastException, and an out-of-range index throws as well.
        val item = items[index] as CommentValue

        // writerId is the post author's id, not the comment author's; the comment's own user comes
        // from item.
        CherrypicNewComment(
            comment = item,
            writerId = postValue.userId,
            navigateToUserPageByUserId = navigateToUserPageByUserId,
            onClickDonation = onClickDonation,
            bottomMenu = {
                PostPagePostItemCommentViewRow(
                    item,
                    changeToSubCommentView,
                    addSubComment,
                    toggleLikeComment,
                    viewModel
                )()
            },

            dropDownMenu = { expanded, onDismissRequest ->
                CommentMenuDropdownContent(
                    onClickCommentMenu = onClickCommentMenu,
                    viewModel = viewModel,
                    commentValue = item
                )(expanded, onDismissRequest)
            },
        )
    }
}
