/*
 * Closes the move-folder bottom sheet by passing false to its visibility setter.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage

class HideFolderSheetB(private val showMoveFolderBottomSheet: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        showMoveFolderBottomSheet(false)
    }
}
