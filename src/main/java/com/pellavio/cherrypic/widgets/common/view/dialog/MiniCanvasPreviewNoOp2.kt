/*
 * Does nothing when invoked; fits wherever a no-argument Unit callback is required.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

object MiniCanvasPreviewNoOp2 : () -> Unit {
    override fun invoke() {
    }
}
