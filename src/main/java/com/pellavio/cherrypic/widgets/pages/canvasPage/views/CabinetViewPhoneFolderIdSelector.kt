/*
 * A stateless singleton function that maps a CabinetFolderValue to its folderId, returned as a
 * nullable Any.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import com.pellavio.cherrypic.models.vo.folder.CabinetFolderValue

internal object CabinetViewPhoneFolderIdSelector : (CabinetFolderValue) -> Any? {
    override fun invoke(it: CabinetFolderValue): Any? = it.folderId
}
