/*
 * Every element compared must be a PostStatsValue, whatever T is.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView

import com.pellavio.cherrypic.models.vo.post.PostStatsValue

/**
 * Orders posts by post id, in descending order.
 */
class PostIdDescendingComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val postId1 = (o1 as PostStatsValue).postId
        val postId2 = (o2 as PostStatsValue).postId
        // Arguments are swapped, so ids 5 and 9 yield positive, putting 9 first.
        return compareValues(postId2, postId1)
    }
}
