/*
 * Asks the cabinet view model to load more of the sticker grid, but only for a logged-in user.
 * Failures are reported through onError and disconnection through onDisconnected.
 */
package com.pellavio.cherrypic.widgets.keyboard

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.KeyboardCabinetViewModel
import kotlinx.coroutines.CoroutineScope

internal class LoadMoreGrid(
    private val cabinetViewModel: KeyboardCabinetViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        if (cabinetViewModel.isLogin()) {
            cabinetViewModel.loadMoreGrid(onError, onDisconnected)
        }
    }
}
