/*
 * Handles a tap on a cabinet sticker. With sticker support, the item is focused in the cabinet
 * view model. Without it, the unsupported-sticker error is reported and the keyboard drops back to
 * KEYBOARD mode.
 */
package com.pellavio.cherrypic.widgets.keyboard

import androidx.compose.runtime.State
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.models.vo.CabinetProductValue
import com.pellavio.cherrypic.widgets.keyboard.state.EModeKeyboard
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.KeyboardCabinetViewModel

internal class FocusStickerItem(
    private val stickerEnabled: State<Boolean>,
    private val cabinetViewModel: KeyboardCabinetViewModel,
    private val onErrorRess: (Int) -> Unit,
    private val viewModel: KeyboardViewModel,
) : (CabinetProductValue) -> Unit {
    override fun invoke(item: CabinetProductValue) {
        if (stickerEnabled.value) {
            cabinetViewModel.focusItem(item)
        } else {
            onErrorRess(R.string.keyboard_sticker_not_supported)
            // Unlike the mode toggles, this switches to KEYBOARD without checking the current
            // mode.
            viewModel.changeMode(EModeKeyboard.KEYBOARD)
        }
    }
}
