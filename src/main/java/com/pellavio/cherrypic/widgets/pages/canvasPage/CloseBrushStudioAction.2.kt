/*
 * Hides the brush studio by writing false to the view model's openBrushStudio state; calling it
 * when already closed changes nothing.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

internal class CloseBrushStudioAction(
    private val canvasViewModel: CanvasViewModel,
) : () -> Unit {
    override fun invoke() {
        // ブラシスタジオを閉じる。
        canvasViewModel.openBrushStudio.value = false
    }
}
