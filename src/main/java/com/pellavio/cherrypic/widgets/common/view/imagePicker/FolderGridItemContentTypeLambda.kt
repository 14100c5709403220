/*
 * Maps each folder grid index to a null content type. items[it] still throws when the index is out
 * of range.
 */
package com.pellavio.cherrypic.widgets.common.view.imagePicker

internal class FolderGridItemContentTypeLambda<T>(
    private val items: List<T>,
) : Function1<Int, Any?> {
    override fun invoke(it: Int): Any? {
        items[it]
        return null
    }
}
