package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

/**
 * Ignores the id passed in and always selects the reserved favourite folder id -1, then clears focus.
 */
internal fun MyCabinetViewModel.selectFavoriteFolderAction(
    onError: (String) -> Unit,
    onDisconnected: () -> Unit
): (Long?) -> Unit = {
    setSelectedFolderId(-1, onError, onDisconnected)
    focusItem(null)
}
