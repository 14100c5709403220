/*
 * Starts the first load of the tag's community posts, passing the error and disconnect callbacks
 * straight through to the view model.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage

import com.pellavio.cherrypic.data.enumData.category.ESubcategoryHome

fun initLoadCommunityTagEffect(
    viewModel: CommunityTagDetailViewModel,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit
) {
    val category = viewModel.category.value as ESubcategoryHome?

    viewModel.initLoadCommunityTagPosts(onError = onError, onDisconnected = onDisconnected)
}
