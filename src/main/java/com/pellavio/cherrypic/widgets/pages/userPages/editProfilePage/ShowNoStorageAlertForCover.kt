/*
 * Passes true to the supplied no-storage dialog callback on every invocation, for the cover path.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage

class ShowNoStorageAlertForCover(
    private val showNoStorageAlertDialog: (Boolean)->Unit
) : () -> Unit {
    override fun invoke() {
        showNoStorageAlertDialog(true)
    }
}
