/*
 * Maps a list index to a key by applying key to items[index].
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.dialog.sellDialog

class SellLogItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key.invoke(items[index])
}
