/*
 * Zero-argument callback that does nothing, for slots needing a () -> Unit.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

object MiniCanvasPreviewNoOp1 : () -> Unit {
    override fun invoke() {}
}
