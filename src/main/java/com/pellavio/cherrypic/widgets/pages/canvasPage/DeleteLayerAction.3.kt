/*
 * Queues a layer deletion as a work on the view model; unlike the opacity action, it checks
 * neither idle state nor lock here.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.widgets.pages.canvasPage.works.DeleteLayerWork

internal class DeleteLayerAction(
    private val canvasViewModel: CanvasViewModel,
) : () -> Unit {
    override fun invoke() {
        // レイヤーを削除する機能を作業に追加する。
        canvasViewModel.addWork(DeleteLayerWork())
    }
}
