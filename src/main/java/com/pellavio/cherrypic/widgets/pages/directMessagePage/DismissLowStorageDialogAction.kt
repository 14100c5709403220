/*
 * Hides the low-storage download-failure dialog by passing false to its visibility callback.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

class DismissLowStorageDialogAction(
    private val showLowStorageFailDownloadDialog: (Boolean) -> Unit,
) {
    operator fun invoke() = showLowStorageFailDownloadDialog.invoke(false)
}
