package com.pellavio.cherrypic.widgets.common.view.dialog

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel

/**
 * Opens the color picker by setting [CanvasViewModel.openColor] to `true`.
 */
internal class OpenColorPicker(
    private val canvasViewModel: CanvasViewModel,
) : () -> Unit {
    /**
     * This sets the flag to true and never resets it; closing the picker happens elsewhere.
     */
    override fun invoke() {
        canvasViewModel.openColor.value = true
    }
}
