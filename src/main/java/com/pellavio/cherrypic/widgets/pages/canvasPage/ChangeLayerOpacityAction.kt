/*
 * Turns an opacity value from the layer menu into a layer change: the value is clamped to 0..1,
 * shown through the shared float state, and queued as a layer opacity work only while the view
 * model is idle.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import androidx.compose.runtime.MutableFloatState
import androidx.core.math.MathUtils

import com.pellavio.cherrypic.widgets.pages.canvasPage.works.ChangeLayerOpacityWork

internal class ChangeLayerOpacityAction(
    // canvasViewModel: キャンバス画面のViewModel。
    private val canvasViewModel: CanvasViewModel,
    // opacityDelegate: 不透明度を管理する変数。
    private val opacityDelegate: MutableFloatState
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        // レイヤーがロックされている場合は、不透明度を変更しない。
        if (canvasViewModel.layers[canvasViewModel.layerIndex.value].lock) {
            // A locked current layer leaves both the shown value and the layers untouched.
            return
        }

        // 引数valueをMathUtils.clampで0以上1以下に丸める。
        val opacity = MathUtils.clamp(value, 0f, 1f)
        // 丸めたvalueを不透明度を管理する変数に書き込みする。
        opacityDelegate.floatValue = opacity

        // アイドル状態の場合は、レイヤーの不透明度を変更する機能を作業に追加する。
        if (canvasViewModel.isIdle()) {
            // The work takes the clamped value, so an input of 1.4 is queued as 1.0; when the view
            // model is busy, only the shown value changes.
            canvasViewModel.addWork(
                ChangeLayerOpacityWork(
                    opacity = opacityDelegate.floatValue,
                ),
            )
        }
    }
}
