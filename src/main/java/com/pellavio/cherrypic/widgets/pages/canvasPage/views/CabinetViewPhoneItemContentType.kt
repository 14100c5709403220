/*
 * Turns a per-item content-type function into an index-based one by applying it to items[index].
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

class CabinetViewPhoneItemContentType(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
