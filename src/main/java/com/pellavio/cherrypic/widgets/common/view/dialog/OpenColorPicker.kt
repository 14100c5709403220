/*
 * Callback that sets the view model's openColor flag to true. It never sets the flag back to
 * false.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel

internal class OpenColorPicker(private val canvasViewModel: CanvasViewModel) : () -> Unit {
    override fun invoke() {
        canvasViewModel.openColor.value = true
    }
}
