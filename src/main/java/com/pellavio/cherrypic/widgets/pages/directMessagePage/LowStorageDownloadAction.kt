/*
 * Shows the low-storage download failure dialog by calling the supplied callback with true.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

class LowStorageDownloadAction(
    private val showLowStorageFailDownloadDialog: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        showLowStorageFailDownloadDialog(true)
    }
}
