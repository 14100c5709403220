package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Custom action codes for stylus events, distinct values for down, move and up; note that up is
 * 212 and move is 213.
 */
const val ACTION_STYLUS_DOWN = 211
const val ACTION_STYLUS_MOVE = 213
const val ACTION_STYLUS_UP = 212

@Composable
fun InputViewComposable(
    modifier: Modifier = Modifier,
    onDraw: ((touch: Touch, color: Int, pixelPerfect: Boolean, erasing: Boolean, vector: Boolean) -> Unit)? = null,
    onEndDraw: ((touch: Touch, changeCommitted: Boolean) -> Unit)? = null,
    onCancelDraw: ((touch: Touch) -> Unit)? = null,
    onTransform: ((a: Touch, b: Touch, origA: Touch, origB: Touch) -> Unit)? = null,
    onEndTransform: (() -> Unit)? = null,
    onUndo: (() -> Unit)? = null,
    onRedo: (() -> Unit)? = null,
) {
    // The view is built once by the factory; update runs again on recomposition, so new callback
    // lambdas reach the existing view without recreating it.
    AndroidView(
        factory = { context ->
            InputView(context)
        },
        modifier = modifier,
        update = {
            it.setOnDraw(onDraw)
            it.setOnEndDraw(onEndDraw)
            it.setOnCancelDraw(onCancelDraw)
            it.setOnTransform(onTransform)
            it.setOnEndTransform(onEndTransform)
            it.setOnUndo(onUndo)
            it.setOnRedo(onRedo)
        }
    )
}
