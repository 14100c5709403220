/*
 * Builds an image grid item key by calling the key function with the index and items[it].
 */
package com.pellavio.cherrypic.widgets.common.view.imagePicker

internal class ImageGridItemKeyLambda<T>(
    private val key: (index: Int, item: T) -> Any,
    private val items: List<T>,
) : Function1<Int, Any> {
    override fun invoke(it: Int): Any = key(it, items[it])
}
