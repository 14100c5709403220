/*
 * Maps a list index to a key by applying the key function to that array element.
 */
package com.pellavio.cherrypic.widgets.pages.announcementPage

internal class AnnouncementItemKey(
    private val key: (Any?) -> Any,
    private val items: Array<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
