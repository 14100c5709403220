/*
 * Loads folders and then the grid, strictly in that order, unless initValue says loading already
 * happened.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

suspend fun loadCabinetFolders(
    initValue: Boolean,
    model: MyCabinetViewModel,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit,
) {
    if(!initValue) {
        // join suspends until each job ends, so the grid load starts only after folders finish.
        model.loadFolders(onError, onDisconnected).join()
        model.initLoadGrid(onError, onDisconnected).join()
    }
}
