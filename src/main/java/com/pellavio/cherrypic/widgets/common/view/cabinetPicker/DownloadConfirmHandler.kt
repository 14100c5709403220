/*
 * Starts downloading the view model's selected products only when the Boolean it receives is true,
 * forwarding both callbacks unchanged; a false argument does nothing at all.
 */
package com.pellavio.cherrypic.widgets.common.view.cabinetPicker

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

internal class DownloadConfirmHandler(
    private val cabinetViewModel: MyCabinetViewModel,
    private val onDisconnected: () -> Unit,
    private val onError: (String) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(authenticated: Boolean) {
        if (authenticated)
            cabinetViewModel.downloadSelectedProducts(onDisconnected, onError)
    }
}
