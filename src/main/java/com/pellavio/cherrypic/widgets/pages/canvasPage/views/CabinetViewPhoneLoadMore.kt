/*
 * Adapts the view model's grid paging call to a callback that takes a CoroutineScope. The scope is
 * ignored, and the error and disconnection handlers pass straight through to loadMoreGrid.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

import kotlinx.coroutines.CoroutineScope

internal class CabinetViewPhoneLoadMore(
    private val cabinetViewModel: MyCabinetViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
    ) : Function1<CoroutineScope, Unit> {
    override fun invoke(it: CoroutineScope) {
        cabinetViewModel.loadMoreGrid(onError, onDisconnected)
    }
}
