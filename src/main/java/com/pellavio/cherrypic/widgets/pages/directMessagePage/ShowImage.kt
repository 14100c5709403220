/*
 * Callback that puts the given images into the shared observable image list, then sets the
 * selected index from a coroutine in the given scope.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ShowImage(
    private val imageList: SnapshotStateList<String>,
    private val scope: CoroutineScope,
    private val selectedImageIndex: MutableState<Int>
): (List<String>, Int)->Unit {
    override fun invoke(images: List<String>, index: Int) {
        // Clearing before adding means the list holds only the new images.
        imageList.clear()
        imageList.addAll(images)
        scope.launch {
            selectedImageIndex.value = index
        }
    }
}
