/*
 * Turns an (index, folder) key function into an index-only key function by looking the folder up
 * in items.
 */
package com.pellavio.cherrypic.widgets.common.view.cabinetPicker

import com.pellavio.cherrypic.models.vo.folder.CabinetFolderValue

class FolderItemKey(private val key: (Int, CabinetFolderValue) -> Any, private val items: List<CabinetFolderValue>) :
    (Int) -> Any {

    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
