/*
 * Each call sets openColor's value to false, never to true.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

class ToggleOpenColor(
    private val canvasViewModel: CanvasViewModel
) : () -> Unit{
    override fun invoke() {
        canvasViewModel.openColor.value = false
    }
}
