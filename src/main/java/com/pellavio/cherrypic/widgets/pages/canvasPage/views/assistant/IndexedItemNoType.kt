/*
 * Reads items[index], which throws for an out-of-range index, then returns null.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views.assistant

private class IndexedItemNoType(
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
