/*
 * Key function that returns null for every item, so no item gets an explicit key.
 */
package com.pellavio.cherrypic.stickitUi.view.product.folder

object PreviewItemNullKey : (Any) -> Nothing? {
    override fun invoke(p1: Any): Nothing? {
        return null
    }
}
