/*
 * Key function that returns null for every item, whatever it is.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

object CabinetViewPhoneNullKey : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
