/*
 * An Int callback singleton that ignores the value and returns.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

internal object NoOpIntListener : (Int) -> Unit {
    override fun invoke(p1: Int) { }
}
