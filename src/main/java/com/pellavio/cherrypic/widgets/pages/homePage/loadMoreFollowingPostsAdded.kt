/*
 * Appends the given posts after the existing backing post list entries.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.models.vo.post.PostValue

internal fun HomeFollowViewModel.loadMoreFollowingPostsAdded(
    list: List<PostValue>
) = _followingPostList.addAll(list)
