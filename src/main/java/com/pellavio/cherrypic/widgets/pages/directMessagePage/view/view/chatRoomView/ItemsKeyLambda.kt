/*
 * Turns a per-item key function into a key lookup by index over a fixed list.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

class ItemsKeyLambda(
    private val key: (item: Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
