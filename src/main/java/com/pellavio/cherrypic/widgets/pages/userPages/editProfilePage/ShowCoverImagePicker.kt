/*
 * Passes true to the supplied cover picker visibility callback on every invocation.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage

class ShowCoverImagePicker(private val showCoverImagePicker: (Boolean)->Unit) :
    () -> Unit {
    override fun invoke() {
        showCoverImagePicker(true)
    }
}
