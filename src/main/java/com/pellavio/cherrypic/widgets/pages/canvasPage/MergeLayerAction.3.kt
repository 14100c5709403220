/*
 * Queues a merge-layer work on the view model; the layer menu passes canMerge alongside it, and no
 * check happens here.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.widgets.pages.canvasPage.works.MergeLayerWork

internal class MergeLayerAction(
    private val canvasViewModel: CanvasViewModel,
) : () -> Unit {
    override fun invoke() {
        // レイヤーを統合する機能を作業に追加する。
        canvasViewModel.addWork(MergeLayerWork())
    }
}
