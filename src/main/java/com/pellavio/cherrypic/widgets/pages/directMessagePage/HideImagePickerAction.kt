/*
 * Hides the image picker by passing false to the given callback.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

internal class HideImagePickerAction(
    private val showImagePicker: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        showImagePicker(false)
    }
}
