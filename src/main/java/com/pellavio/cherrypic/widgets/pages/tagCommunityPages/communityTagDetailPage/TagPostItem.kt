/*
 * Renders one post in the tag detail list. It wires StickitPostItem's like, user, post and
 * purchase callbacks to the handlers supplied by the screen.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.models.vo.post.PostQuery
import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.stickitUi.view.StickitPostItem

@Composable
fun TagPostItem(
    item: PostValue,
    screenType: State<ETypeScreenByWidth>,
    likePost: (PostValue) -> Unit,
    navigateToUserPage: (Long) -> Unit,
    navigateToPost: (Long, PostQuery) -> Unit,
    viewModel: CommunityTagDetailViewModel,
    showPurchasePopup: (PostValue) -> Unit,
) {
    // screenType.value is read during composition, so a change in width class recomposes this
    // item. The post query is fetched from the view model only when the post is opened, keyed by
    // this item's postId.
    StickitPostItem(
        screenType = screenType.value,
        postValue = item,
        onLike = likePost,
        navigateToPostPage = {
            navigateToPost(item.postId, viewModel.getPostQuery(item.postId))
        },
        navigateToUserPage = navigateToUserPage,
        showPurchaseDialog = {
            showPurchasePopup(item)
        },
    )
}
