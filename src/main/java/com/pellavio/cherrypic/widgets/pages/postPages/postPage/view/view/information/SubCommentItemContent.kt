/*
 * Renders one sub-comment of a lazy list, chosen by index, through CherrypicNewComment indented by
 * 10dp. The like button shows only when the comment is neither stopped by an admin nor deleted by
 * its writer, and its click goes through PostPagePostItemCommentViewLikeToggle. The dropdown
 * builds its entries from EMenuComment.getMenus using the view model's self id and current post.
 * Each chosen entry is passed to onClickCommentMenu, and then the menu is dismissed.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.enumData.menu.EMenuComment
import com.pellavio.cherrypic.data.enumData.menu.MenuItem
import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.widgets.common.component.dropsownMenuItem.CherrypicNewNewDropdownMenu
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModelBase
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.CherrypicNewComment
import com.pellavio.cherrypic.widgets.common.view.item.CommentScope

class SubCommentItemContent(
	private val items: List<CommentValue>,
	private val viewModel: PostViewModelBase,
	private val navigateToUserPageByUserId: (Long) -> Unit,
	private val onClickDonation: () -> Unit,
	private val toggleLikeComment: (Boolean, Long, Long) -> Unit,
	private val onClickCommentMenu: (EMenuComment, PostDetailValue, CommentValue) -> Unit
) {
	@Composable
	operator fun invoke(
		itemScope: LazyItemScope ,
		index: Int,
	) {
		// The index must fall within items, or the lookup throws IndexOutOfBoundsException.
		val subComment = items[index]
		CherrypicNewComment(
			modifier = Modifier
				.padding(start = 10.dp),
			writerId = viewModel.currentPost.value?.userId,
			comment = subComment,
			navigateToUserPageByUserId = navigateToUserPageByUserId,
			onClickDonation = onClickDonation,
			bottomMenu = {
				if (!subComment.isStoppedByAdmin && !subComment.isDeletedByWriter) CommentScope.LikeButton(
					isLiked = subComment.isLiked,
					likeCount = subComment.likeCount,
					onClickLike = PostPagePostItemCommentViewLikeToggle(toggleLikeComment, subComment, viewModel),
				)
			},
			dropDownMenu = { isMenuExpanded, onMenuDismiss ->
				fun onClickMenu(menu: EMenuComment) {
					// The post is read when the entry is clicked, not when the row is composed,
					// and is passed together with this sub-comment.
					onClickCommentMenu(menu, viewModel.currentPost.value!!, subComment)
					onMenuDismiss()
				}
				CherrypicNewNewDropdownMenu(isMenuExpanded, onDismissRequest = onMenuDismiss) {
					Column(
						verticalArrangement = Arrangement.Top,
						horizontalAlignment = Alignment.Start,
					) {
						// The null check on selfId keeps a signed-out viewer from matching a
						// comment whose user or userId is null, since null == null would otherwise
						// count as ownership.
						val isMine =
							viewModel.selfId != null && subComment.user?.userId == viewModel.selfId
						val isCherrypicker =
							viewModel.selfId != null && viewModel.currentPost.value?.userId == viewModel.selfId
						val feed = viewModel.currentPost.value
						// isSubComment is always true here, and the pin state is looked up by this
						// comment's id.
						EMenuComment.getMenus(
							usingCherrypicer = feed?.userIsCherrypicker == true,
							selfCreatedPost = isCherrypicker,
							selfCreatedComment = isMine,
							isSubComment = true,
							isPin = viewModel.isPinComment(subComment.commentId)
						).forEach {
							it.MenuItem(::onClickMenu)
						}
					}
				}
			})
	}

}
