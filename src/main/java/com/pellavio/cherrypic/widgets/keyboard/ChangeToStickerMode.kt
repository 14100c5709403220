/*
 * Toggles sticker mode and refreshes the cabinet data shown in it. Each press reads the
 * sticker-support flag and the current mode from Compose State and changes mode through the
 * keyboard view model. It then asks the cabinet view model to reload folders, the grid and recent
 * stickers, with failures and disconnection reported through the supplied callbacks.
 */
package com.pellavio.cherrypic.widgets.keyboard

import androidx.compose.runtime.State
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.keyboard.state.EModeKeyboard
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.KeyboardCabinetViewModel

internal class ChangeToStickerMode(
    private val stickerEnabled: State<Boolean>,
    private val onErrorRess: (Int) -> Unit,
    private val mode: State<EModeKeyboard>,
    private val viewModel: KeyboardViewModel,
    private val amplitude: Amplitude,
    private val cabinetViewModel: KeyboardCabinetViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Without sticker support, the call reports the error, leaves STICKER mode if it is
        // active, and loads no cabinet data.
        if (!stickerEnabled.value) {
            onErrorRess(R.string.keyboard_sticker_not_supported)
            if (mode.value == EModeKeyboard.STICKER) {
                viewModel.changeMode(EModeKeyboard.KEYBOARD)
            }
        } else {
            if (mode.value == EModeKeyboard.STICKER) {
                viewModel.changeMode(EModeKeyboard.KEYBOARD)
            } else {
                viewModel.changeMode(EModeKeyboard.STICKER)
                // The analytics event is sent only when entering sticker mode, not when leaving
                // it.
                amplitude.track("keyboard_cabinet")
            }

            // This runs both on entering and on leaving sticker mode. Folders and the grid load
            // only for a logged-in user; otherwise the folder data is cleared.
            if (cabinetViewModel.isLogin()) {
                cabinetViewModel.loadFolders(onError, onDisconnected)
                cabinetViewModel.initLoadGrid(onError, onDisconnected)
            } else {
                cabinetViewModel.clearFolders()
            }

            // Recent stickers reload whatever the login state.
            cabinetViewModel.loadRecentStickers()
        }
    }
}
