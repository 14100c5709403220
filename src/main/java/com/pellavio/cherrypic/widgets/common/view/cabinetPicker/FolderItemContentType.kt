/*
 * Returns null as the content type for every index, after indexing items so that an out-of-range
 * index throws.
 */
package com.pellavio.cherrypic.widgets.common.view.cabinetPicker

import com.pellavio.cherrypic.models.vo.folder.CabinetFolderValue

class FolderItemContentType(private val items: List<CabinetFolderValue>) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }

}
