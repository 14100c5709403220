package com.pellavio.cherrypic.stickitUi.view.product.folder

import androidx.compose.foundation.lazy.grid.LazyGridState

import kotlinx.coroutines.delay

internal suspend fun addProduct(
    onCreateFolder: () -> Unit,
    gridState: LazyGridState
) {
    // The folder is created first so the grid count read below can include it.
    onCreateFolder()
    // Wait briefly, then scroll to the end of the grid
    delay(100)
    with(gridState) {
        // Reads the item count after the delay, when the grid layout may reflect the new folder.
        layoutInfo.totalItemsCount
            .also {
                scrollToItem(it)
            }
    }
}
