/*
 * Opens the image picker by calling the supplied callback with true.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

class ShowImagePickerAction(private val showImagePicker: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        showImagePicker(true)
    }
}
