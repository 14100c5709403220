/*
 * Renders one comment of a post as a lazy list item by handing its data and callbacks to
 * CherrypicNewCommentPin. The pin gets the post writer's id and name with the comment, plus two
 * slots. The bottom slot is filled by a PostPagePostItemCommentViewRow built from the like,
 * sub-comment and add-sub-comment callbacks. The trailing slot is a dropdown filled by a
 * PostPagePostItemCommentViewMenu. The item keeps no state of its own: the pin supplies whether
 * the dropdown is expanded and how to dismiss it, and both are passed unchanged to the menu.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pellavio.cherrypic.data.enumData.menu.EMenuComment
import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModelBase
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.CherrypicNewCommentPin

/** List item showing a comment pinned under the post, with its actions and menu. */
class PostPagePostItemCommentViewItem(
    private val postValue: PostDetailValue,
    private val commentValue: CommentValue,
    private val navigateToUserPageByUserId: (Long) -> Unit,
    private val onClickDonation: () -> Unit,
    private val changeToSubCommentView: (CommentValue) -> Unit,
    private val addSubComment: (CommentValue) -> Unit,
    private val toggleLikeComment: (Boolean, Long, Long) -> Unit,
    private val viewModel: PostViewModelBase,
    private val onClickCommentMenu: (EMenuComment, PostDetailValue, CommentValue) -> Unit
) {
    /**
     * As an extension on LazyItemScope, it can only be invoked from inside a lazy list item block.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        CherrypicNewCommentPin(
            writerId = postValue.userId,
            writerName = postValue.userName,
            comment = commentValue,
            navigateToUserPageByUserId = navigateToUserPageByUserId,
            onClickDonation = onClickDonation,
            bottomMenu = {
                PostPagePostItemCommentViewRow(
                    commentValue = commentValue,
                    changeToSubCommentView = changeToSubCommentView,
                    addSubComment = addSubComment,
                    toggleLikeComment = toggleLikeComment,
                    viewModel = viewModel
                )()
            }
        ) { expanded, dismissMenu ->
            PostPagePostItemCommentViewMenu(
                onClickCommentMenu = onClickCommentMenu,
                viewModel = viewModel,
                commentValue = commentValue
            )(expanded, dismissMenu)
        }
    }
}
