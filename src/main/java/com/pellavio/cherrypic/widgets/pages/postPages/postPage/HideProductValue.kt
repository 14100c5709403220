/*
 * Hides the product value view by passing false to the given visibility setter.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

internal class HideProductValue(
    private val showProductValue: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        showProductValue(false)
    }
}
