/*
 * Opens the image picker by passing true to its visibility callback.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep

private class OpenImagePicker(
    private val showImagePicker: (Boolean) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        showImagePicker(true)
    }
}
