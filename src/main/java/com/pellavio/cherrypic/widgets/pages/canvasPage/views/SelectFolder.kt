/*
 * Builds a folder tap callback that selects the given folder id and forwards the error and
 * disconnect callbacks. It then clears the focused product.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

internal fun MyCabinetViewModel.selectFolderAction(
    onError: (String) -> Unit,
    onDisconnected: () -> Unit
): (Long?) -> Unit = { folderId ->
    setSelectedFolderId(folderId, onError, onDisconnected)
    focusItem(null)
}
