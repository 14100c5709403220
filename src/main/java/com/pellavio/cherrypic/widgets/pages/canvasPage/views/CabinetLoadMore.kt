/*
 * Callable taking a CoroutineScope, which it ignores, that asks the view model to load more grid
 * items, forwarding the error and disconnection callbacks.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

import kotlinx.coroutines.CoroutineScope

internal class CabinetLoadMore(
    private val cabinetViewModel: MyCabinetViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit
) : (CoroutineScope) -> Unit {
    override fun invoke(it: CoroutineScope) {
        cabinetViewModel.loadMoreGrid(onError = onError, onDisconnected = onDisconnected)
    }
}
