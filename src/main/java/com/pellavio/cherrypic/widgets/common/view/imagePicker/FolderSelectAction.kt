/*
 * Click action that tells the image picker view model to select the folder captured when the
 * action was built.
 */
package com.pellavio.cherrypic.widgets.common.view.imagePicker

import com.pellavio.cherrypic.models.vo.imagePicker.ImageFolderValue

internal class FolderSelectAction(
    private val viewModel: ImagePickerViewModel,
    private val folder: ImageFolderValue,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.selectFolder(folder)
    }
}
