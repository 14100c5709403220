package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel

/**
 * Wraps the Android CanvasView for Compose; the same view instance is kept across recompositions.
 */
@Composable
fun CanvasViewComposable(modifier: Modifier = Modifier, canvasViewModel: CanvasViewModel) {
    AndroidView(factory = {
        CanvasView(it)
    }, modifier = modifier, update = {
        it.setViewModel(canvasViewModel)
    })
}
