/*
 * Forwards a brush change and its index unchanged to the wrapped callback.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

internal class BrushPopupChangeRelay(
    private val changeBrush: (Brush, Int) -> Unit,
) : (Brush, Int) -> Unit {
    override fun invoke(brush: Brush, i: Int) =
        changeBrush(brush, i)
}
