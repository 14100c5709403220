/*
 * An empty () -> Unit callback whose invocation has no effect.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

object MiniCanvasPreviewNoOp3 : () -> Unit {
    override fun invoke() {}
}
