/*
 * Builds a tap callback that ignores its argument and selects folder id -2, which the recycle bin
 * tab matches. It then clears the focused product.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

internal fun MyCabinetViewModel.selectRecycleBinFolderAction(
    onError: (String) -> Unit,
    onDisconnected: () -> Unit
): (Long?) -> Unit = {
    setSelectedFolderId(-2, onError, onDisconnected)
    focusItem(null)
}
