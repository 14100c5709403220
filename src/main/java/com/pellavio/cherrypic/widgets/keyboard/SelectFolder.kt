/*
 * For a logged-in user, selects a cabinet folder by id, passing a null id through as is, and then
 * closes the recent-stickers menu. For a logged-out user the call does nothing and the menu state
 * stays unchanged.
 */
package com.pellavio.cherrypic.widgets.keyboard

import androidx.compose.runtime.MutableState
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.KeyboardCabinetViewModel

internal class SelectFolder(
    private val cabinetViewModel: KeyboardCabinetViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
    private val recentMenu: MutableState<Boolean>,
) : (
    Long?,
) -> Unit {
    override fun invoke(id: Long?) {
        if (cabinetViewModel.isLogin()) {
            cabinetViewModel.setSelectedFolderId(id, onError, onDisconnected)
            recentMenu.value = false
        }
    }
}
