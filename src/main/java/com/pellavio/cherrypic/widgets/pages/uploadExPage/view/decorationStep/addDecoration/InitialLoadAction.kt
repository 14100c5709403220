package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.addDecoration

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

/**
 * initValue true means the data is already loaded, so load() does nothing.
 */
class InitialLoadAction(
    private val initValue: Boolean,
    private val cabinetViewModel: MyCabinetViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) {
    // Loads the grid and folders only when they have not been loaded yet
    fun load() {
        if (!initValue) {
            // Grid and folder loads share the same error and disconnect callbacks, so either
            // failure reaches the caller the same way.
            cabinetViewModel.initLoadGrid(onError, onDisconnected)
            cabinetViewModel.loadFolders(onError, onDisconnected)
        }
    }
}
