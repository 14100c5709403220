/*
 * Resets image selection by emptying the observed image list and setting the selected index back
 * to 0.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

class ResetImageSelectionAction(
    private val imageList: SnapshotStateList<String>,
    private val selectedImageIndex: MutableState<Int>
) {
    operator fun invoke() {
        imageList.clear()
        selectedImageIndex.value = 0
    }
}
