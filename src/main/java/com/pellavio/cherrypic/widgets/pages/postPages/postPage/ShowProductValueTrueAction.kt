/*
 * Adapts a boolean setter into a no-argument callback that always passes true.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

internal class ShowProductValueTrueAction(
    private val showProductValue: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        showProductValue(true)
    }
}
