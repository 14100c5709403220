/*
 * Hides the canvas view by passing false to showCanvasView.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

class ShowCanvasViewHiddenAction(
    private val showCanvasView: (Boolean) -> Unit
) {
    operator fun invoke() {
        showCanvasView(false)
    }
}
