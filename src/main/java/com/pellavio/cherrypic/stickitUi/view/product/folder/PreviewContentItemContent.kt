/*
 * Renders a grid cell by showing the folderName of the item at the given index.
 */
package com.pellavio.cherrypic.stickitUi.view.product.folder

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import com.pellavio.cherrypic.models.vo.folder.FolderValueBase

class PreviewContentItemContent(
    private val items: List<FolderValueBase>
) {
    @Composable
    operator fun invoke(it: LazyGridItemScope, index: Int) {
        // An index outside items throws IndexOutOfBoundsException.
        FolderItem(items[index].folderName)
    }
}
