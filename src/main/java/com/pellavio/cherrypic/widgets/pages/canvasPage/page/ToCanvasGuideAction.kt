/*
 * Delegates unchanged to the supplied toCanvasGuide callback and adds no logic of its own.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.page

internal class ToCanvasGuideAction(
    private val toCanvasGuide: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        toCanvasGuide()
    }
}
