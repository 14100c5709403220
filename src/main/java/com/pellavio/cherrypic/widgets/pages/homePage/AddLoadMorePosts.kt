/*
 * Appends a page of recommended posts to the end of the home view model's post list, with no
 * postId check.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.models.vo.post.PostValue

private suspend fun addLoadMorePosts(
    model: NewHomeViewModel,
    list: List<PostValue>,
): Boolean = model._postList.addAll(list)

internal suspend fun NewHomeViewModel.recommendListSuccess(list: List<PostValue>) = addLoadMorePosts(this, list)
