/*
 * Content-type function that returns null for every item, whatever its value.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

object CabinetItemContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
