/*
 * Opens the recent-stickers menu by setting its flag to true and reloads recent stickers.
 * SelectFolder sets a recentMenu flag of the same kind back to false.
 */
package com.pellavio.cherrypic.widgets.keyboard

import androidx.compose.runtime.MutableState
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.KeyboardCabinetViewModel

internal class ShowRecentStickers(
    private val recentMenu: MutableState<Boolean>,
    private val cabinetViewModel: KeyboardCabinetViewModel,
) : () -> Unit {
    override fun invoke() {
        recentMenu.value = true
        cabinetViewModel.loadRecentStickers()
    }
}
