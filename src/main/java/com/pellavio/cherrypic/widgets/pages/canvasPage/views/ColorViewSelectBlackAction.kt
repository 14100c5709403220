/*
 * Forwards a no-argument call to the stored selectBlack callback and does nothing else.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

private class ColorViewSelectBlackAction(
    private val selectBlack: () -> Unit,
) : () -> Unit {
    override fun invoke() = selectBlack()
}
