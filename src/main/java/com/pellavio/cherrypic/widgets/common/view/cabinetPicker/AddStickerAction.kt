/*
 * Wraps a (File, Long) callback as a File callback, always passing the held item's itemId as the
 * Long.
 */
package com.pellavio.cherrypic.widgets.common.view.cabinetPicker

import com.pellavio.cherrypic.models.vo.CabinetProductItemValue
import java.io.File

class AddStickerAction(
    private val addSticker: (File, Long) -> Unit,
    private val item: CabinetProductItemValue
) : (File) -> Unit {
    override fun invoke(it: File) {
        addSticker(it, item.itemId)
    }
}
