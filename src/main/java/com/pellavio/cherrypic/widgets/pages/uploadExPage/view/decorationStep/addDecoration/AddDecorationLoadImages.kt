/*
 * Wraps the image picker view model's loadImages as a suspend function value, so callers must run
 * it from a coroutine.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.addDecoration

import com.pellavio.cherrypic.widgets.common.view.imagePicker.ImagePickerViewModel

internal class AddDecorationLoadImages(
    private val imageViewModel: ImagePickerViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        imageViewModel.loadImages()
    }
}
