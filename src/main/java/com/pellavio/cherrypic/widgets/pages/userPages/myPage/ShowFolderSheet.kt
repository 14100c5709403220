/*
 * Opens the move-folder bottom sheet by passing true to its visibility setter; HideFolderSheetA
 * and HideFolderSheetB pass false.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage

class ShowFolderSheet(private val showMoveFolderBottomSheet: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        showMoveFolderBottomSheet(true)
    }
}
