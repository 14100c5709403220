/*
 * Supplies a float state seeded from the current layer's opacity.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf

/**
 * Each call returns a new, independent state rather than a shared one.
 */
internal class LayerOpacityState(
    private val canvasViewModel: CanvasViewModel,
) : () -> MutableFloatState {
    /**
     * The layerIndex value must be in range for layers.
     */
    override fun invoke(): MutableFloatState {
        // 選択中のレイヤーの不透明度を取得し、状態が変化したときに表示などを更新させる。
        return mutableFloatStateOf(canvasViewModel.layers[canvasViewModel.layerIndex.value].opacity)
    }
}
