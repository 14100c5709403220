/*
 * Function object that, when invoked, asks the image picker view model to clear its mode
 * selection.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import com.pellavio.cherrypic.widgets.common.view.imagePicker.ImagePickerViewModel

internal class ClearModeSelectionAction(
    private val imageSelectorViewModel: ImagePickerViewModel
) : () -> Unit {
    override fun invoke() {
        imageSelectorViewModel.clearModeSelection()
    }
}
