/*
 * Maps a grid index to its item's content type via the supplied contentType function.
 */
package com.pellavio.cherrypic.stickitUi.view.product.folder

class PreviewContentItemsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
