/*
 * Runs submitCanvas off the caller's thread when invoked.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import android.graphics.Bitmap
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SubmitCanvasAction(
    private val canvasViewModel: CanvasViewModel,
    private val onSubmit: suspend (Boolean, Bitmap) -> Boolean
) : () -> Unit {
    override fun invoke() {
        // Each call builds a fresh scope on the IO dispatcher, so invoke returns at once and the
        // job is tied to no lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            submitCanvas(canvasViewModel, onSubmit)
        }
    }
}
