/*
 * Appends a page of recent posts to the view model's list as it arrives, so repeats are kept,
 * unlike the best-list merge.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.models.vo.post.PostValue

private suspend fun addLoadMorePostsAgain(
    model: NewHomeViewModel,
    list: List<PostValue>,
): Boolean = model._postList.addAll(list)

internal suspend fun NewHomeViewModel.recentListSuccess(list: List<PostValue>) = addLoadMorePostsAgain(this, list)
