/*
 * Callable as a (Long?) -> Unit that selects folder id -1 and clears the focused item.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

class CabinetViewRootFolderClick(
    private val model: MyCabinetViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : (Long?) -> Unit {
    /**
     * folderId is ignored: every call selects -1L whatever id is passed.
     */
    override fun invoke(folderId: Long?) {
        model.setSelectedFolderId(-1L,
            onError, onDisconnected
        )
        model.focusItem(null)
    }
}
