/*
 * Switches from the media menu to the canvas: the image selector and media menu are hidden before
 * the canvas view is shown.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

class ShowCanvasViewAndCloseMediaMenu(
    private val showMiniImageSelector: (Boolean) -> Unit,
    private val showMediaMenu: (Boolean) -> Unit,
    private val showCanvasView: (Boolean) -> Unit,
) : () -> Unit {
    override operator fun invoke() {
        showMiniImageSelector(false)
        showMediaMenu(false)
        showCanvasView(true)
    }
}
