/*
 * A single shared item-to-key function that returns null for every item.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow.view

internal object FollowingPostItemProductViewNoKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
