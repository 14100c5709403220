/*
 * Queues a lock toggle as a work; ChangeLayerOpacityAction reads the layer's lock flag and skips
 * opacity changes while it is set.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.widgets.pages.canvasPage.works.ToggleLayerLockWork

internal class ToggleLayerLockAction(
    private val canvasViewModel: CanvasViewModel,
) : () -> Unit {
    override fun invoke() {
        // レイヤーのロックを切り替える機能を作業に追加する。
        canvasViewModel.addWork(ToggleLayerLockWork())
    }
}
