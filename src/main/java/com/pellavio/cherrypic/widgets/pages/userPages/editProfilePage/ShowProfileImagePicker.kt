/*
 * Passes true to the supplied profile picker visibility callback on every invocation.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage

class ShowProfileImagePicker(
    private val showProfileImagePicker: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        showProfileImagePicker(true)
    }
}
