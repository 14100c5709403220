/*
 * Turns a list index into a key by applying key to items[i].
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages

class ItemKeyLambda(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : Function1<Int, Any?> {
    override fun invoke(i: Int) = key(items[i])
}
