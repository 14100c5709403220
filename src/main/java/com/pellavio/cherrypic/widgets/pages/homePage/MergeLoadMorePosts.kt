/*
 * Appends the best-list posts whose postId was not already in the view model's list before the
 * call, keeping the incoming order.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.models.vo.post.PostValue

private suspend fun mergeLoadMorePosts(
    model: NewHomeViewModel,
    list: List<PostValue>,
) {
    // The ID set is taken once before the loop, so for existing {1,2} and incoming [2,3,3] the
    // post with ID 3 is appended twice.
    val existingIds = model._postList.map { it.postId }.toSet()
    list.forEach { post ->
        if (!existingIds.contains(post.postId)) {
            model._postList.add(post)
        }
    }
}

internal suspend fun NewHomeViewModel.bestListSuccess(list: List<PostValue>) = mergeLoadMorePosts(this, list)
