/*
 * Maps a list index to a key by applying the key function to the item at that index.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow.view

import com.pellavio.cherrypic.models.vo.follow.FollowingUserValue

internal class TabletKeyFn(
    private val key: (Any) -> Any,
    private val items: List<FollowingUserValue>
) : (Int) -> Any {
    override operator fun invoke(index: Int): Any = this.key.invoke(this.items.get(index = index))
}
