/*
 * Adapts the cabinet view model's grid load into a no-argument callback. Each call runs
 * initLoadGrid with the stored error and disconnection callbacks.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.addDecoration

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

internal class AddDecorationPullToRefresh(
    private val cabinetViewModel: MyCabinetViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit
) : () -> Unit {
    override fun invoke() {
        cabinetViewModel.initLoadGrid(onError, onDisconnected)
    }
}
