/*
 * Queues a layer copy as a work on the view model; the work is built with no arguments and no
 * checks happen here.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.widgets.pages.canvasPage.works.DuplicateLayerWork

internal class DuplicateLayerAction(
    private val canvasViewModel: CanvasViewModel,
) : () -> Unit {
    override fun invoke() {
        // レイヤーをコピーする機能を作業に追加する。
        canvasViewModel.addWork(DuplicateLayerWork())
    }
}
