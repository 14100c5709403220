/*
 * Shows a full-width ColorView whose color-change and save callbacks forward to the given view
 * model.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.pellavio.cherrypic.widgets.pages.canvasPage.views.ColorView

@Composable
fun ColorViewContent(
    canvasViewModel: CanvasViewModel
) {
    // The handler objects are created anew on each recomposition, and each holds only the view
    // model passed in.
    ColorView(
        modifier = Modifier
            .fillMaxWidth(),
        colorChangeHandler = ColorChangeHandler(
            canvasViewModel
        ),
        saveColorHandler = SaveColorHandler(
            canvasViewModel
        ),
    )
}
