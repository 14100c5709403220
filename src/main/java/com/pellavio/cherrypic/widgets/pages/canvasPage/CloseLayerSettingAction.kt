/*
 * Closes the layer settings by setting canvasViewModel.openLayerSetting to false, whatever its
 * current value.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

internal class CloseLayerSettingAction(private val canvasViewModel: CanvasViewModel) : Function0<Unit> {
    override fun invoke() {
        canvasViewModel.openLayerSetting.value = false
    }
}
