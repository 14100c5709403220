/*
 * Suspend lambda for the phone cabinet view's first load, with folders always loaded before the
 * grid.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * Initial load for CabinetViewPhone: unless already initialized,
 * calls loadFolders and then initLoadGrid.
 */
internal class CabinetViewPhoneInit(
    private val initValue: Boolean,
    private val cabinetViewModel: MyCabinetViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (initValue) return
        // join suspends until the folder job completes, so the grid load never overlaps it.
        cabinetViewModel.loadFolders(onError, onDisconnected).join()
        // Joining here means the caller's coroutine ends only after the grid load has finished.
        cabinetViewModel.initLoadGrid(onError, onDisconnected).join()
    }
}
