/*
 * Maps a list index to a content type by applying the given function to the item at that index.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow.view

import com.pellavio.cherrypic.models.vo.follow.FollowingUserValue

internal class TabletContentType(
    private val contentType: (FollowingUserValue) -> Any?,
    private val items: List<FollowingUserValue>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = this.contentType.invoke(this.items.get(index = index))
}
