/*
 * Hides the layer settings by writing false to the view model's openLayerSetting state; calling it
 * when already closed changes nothing.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

internal class CloseLayerSettingAction(
    private val canvasViewModel: CanvasViewModel,
) : () -> Unit {
    override fun invoke() {
        // レイヤー設定を閉じる。
        canvasViewModel.openLayerSetting.value = false
    }
}
