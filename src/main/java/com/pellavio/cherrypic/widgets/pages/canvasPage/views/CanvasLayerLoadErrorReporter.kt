/*
 * On invocation, this loads the layer-load error string from the view model's appContext and
 * reports it through onError.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import com.pellavio.cherrypic.R

internal class CanvasLayerLoadErrorReporter(
    private val viewModel: UploadViewModel,
    private val onError: (String) -> Unit,
) {

    suspend operator fun invoke() {
        onError(viewModel.appContext.getString(R.string.canvas_page_layer_load_error))
    }
}
