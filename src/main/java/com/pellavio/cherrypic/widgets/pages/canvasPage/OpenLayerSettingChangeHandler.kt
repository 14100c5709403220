/*
 * Sets or toggles canvasViewModel.openLayerSetting from a nullable Boolean.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

internal class OpenLayerSettingChangeHandler(private val canvasViewModel: CanvasViewModel) : Function1<Boolean?, Unit> {
    override fun invoke(p1: Boolean?) {
        // Null flips the current value, so true becomes false; a non-null argument is stored as
        // given.
        if (p1 == null) {
            canvasViewModel.openLayerSetting.value = !canvasViewModel.openLayerSetting.value
        } else {
            canvasViewModel.openLayerSetting.value = p1
        }
    }
}
