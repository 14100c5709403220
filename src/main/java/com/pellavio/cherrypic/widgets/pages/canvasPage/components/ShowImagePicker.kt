/*
 * Click handler object that asks for the image picker by calling showImagePicker with true.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.components

private class ShowImagePicker(
    private val showImagePicker: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        showImagePicker(true)
    }
}
