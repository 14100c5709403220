/*
 * Works as a (Long, String) callback that puts a sticker item into the text field the keyboard
 * service is bound to. If stickers are disabled, it shows a not-supported message and switches the
 * keyboard back to its normal mode. Otherwise it checks login on the IO dispatcher and asks the
 * cabinet view model to download the item. It then commits the resulting Uri as PNG content
 * through the service's current input connection and passes the id and thumbnail to upsertSticker.
 * Failures go to the error callbacks, or to a toast on the main thread when no Uri comes back.
 */
package com.pellavio.cherrypic.widgets.keyboard

import android.content.ClipDescription
import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.compose.runtime.State
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.application.service.CherrypicKeyboardService
import com.pellavio.cherrypic.widgets.keyboard.state.EModeKeyboard
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.KeyboardCabinetViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class CommitItemHandler(
    private val stickerEnabled: State<Boolean>,
    private val scope: CoroutineScope,
    private val onErrorRess: (Int) -> Unit,
    private val viewModel: KeyboardViewModel,
    private val cabinetViewModel: KeyboardCabinetViewModel,
    private val context: Context,
    private val onDisconnected: () -> Unit,
    private val onError: (String) -> Unit,
    private val service: CherrypicKeyboardService
) : (Long, String) -> Unit {
    override fun invoke(itemId: Long, thumbnail: String) {
        // The State is read at each call, so every tap uses the current enabled flag.
        if (stickerEnabled.value) {
            scope.launch(Dispatchers.IO) {
                if (cabinetViewModel.isLogin()) {
                    cabinetViewModel.downloadItem(
                        context, itemId,
                        { uri: Uri? ->
                            if (uri == null) {
                                // The toast runs on Main because this path started on the IO
                                // dispatcher.
                                withContext(Dispatchers.Main) {
                                    commitItemFailToast(context)
                                }
                            } else {
                                // The content is labelled "sticker" with the single MIME type
                                // image/png and no link Uri.
                                val inputContentInfo = InputContentInfoCompat(
                                    uri,
                                    ClipDescription("sticker", arrayOf("image/png")),
                                    null
                                )
                                InputConnectionCompat.commitContent(
                                    service.currentInputConnection,
                                    service.currentInputEditorInfo,
                                    inputContentInfo,
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                                        InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION
                                    } else {
                                        0
                                    },
                                    null
                                )

                                cabinetViewModel.upsertSticker(itemId, thumbnail)
                            }
                        },
                        onDisconnected,
                        onError
                    )
                } else {
                    // When the user is not logged in, no download is attempted and only the
                    // failure message is shown.
                    onErrorRess(R.string.keyboard_sticker_fail_message)
                }
            }
        } else {
            onErrorRess(R.string.keyboard_sticker_not_supported)
            // Switching back to KEYBOARD moves the UI out of sticker mode after the rejection.
            viewModel.changeMode(EModeKeyboard.KEYBOARD)
        }
    }
}
