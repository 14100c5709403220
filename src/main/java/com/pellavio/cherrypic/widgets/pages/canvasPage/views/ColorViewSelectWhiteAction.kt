/*
 * Forwards a no-argument call to the stored selectWhite callback and does nothing else.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

private class ColorViewSelectWhiteAction(
    private val selectWhite: () -> Unit,
) : () -> Unit {
    override fun invoke() = selectWhite()
}
