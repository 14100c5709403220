/*
 * Sends the drawing on the current canvas as a new guestbook entry with an optional cherry
 * donation. It checks login, reads the canvas bitmap through a native call using the canvas view
 * model's address, then gives the view model that bitmap and a copy resized to 512 as the
 * thumbnail. On success it closes the send popup, deletes the guestbook canvas folder and hides
 * the canvas.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

import android.content.Context
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.CanvasType
import com.pellavio.cherrypic.data.enumData.type.getCanvasFolder
import com.pellavio.cherrypic.nativeGetCanvasBitmap
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.resize

/**
 * 작성한 캔버스를 게스트북으로 전송하는 콜백 클래스입니다.
 */
internal class GuestBookSendAction(
    private val viewModel: GuestBookViewModel,
    private val onError: (String) -> Unit,
    private val context: Context,
    private val canvasViewModel: CanvasViewModel?,
    private val onDisconnected: () -> Unit,
    private val showGuestBookSendPopup: (Boolean) -> Unit,
    private val canvasType: CanvasType.Guestbook?,
    private val showGuestBookCanvas: (Boolean) -> Unit,
) : (Int?) -> Unit {

    override fun invoke(cherryCount: Int?) {
        if (!viewModel.isLogin()) {
            onError(context.getString(R.string.guest_book_page_send_error_no_login))
            return
        }

        // With no canvas view model or no address value, 0 is passed to the native call.
        val address = canvasViewModel?.address?.value ?: 0L
        val bitmap = nativeGetCanvasBitmap(address)
        // A null bitmap reports an error string and stops before any request is made.
        if (bitmap == null) {
            onError(context.getString(R.string.mini_canvas_drawing_null))
            return
        }

        viewModel.createGuestbook(
            image = bitmap,
            thumbnail = bitmap.resize(512),
            donateAmount = cherryCount,
            onError = onError,
            onDisconnected = onDisconnected,
        ) {
            showGuestBookSendPopup(false)
            if (canvasType != null) {
                getCanvasFolder(canvasType, context)?.deleteRecursively()
            }
            showGuestBookCanvas(false)
        }
    }
}
