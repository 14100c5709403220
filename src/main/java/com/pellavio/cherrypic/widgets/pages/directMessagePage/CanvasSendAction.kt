/*
 * Turns a finished canvas bitmap into a direct-message draft and hands it to the chat room view
 * model to send. The draft holds the bitmap as a one-element JSON string list. The send callback
 * builds SendCanvasMessageIoSuspend, which runs the socket send on the IO dispatcher. After a
 * fixed wait, the same draft id goes to messageDraftFailed, whose onFail runs
 * CanvasSendFailureAction.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import android.content.Context
import android.graphics.Bitmap

import androidx.compose.runtime.State

import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.data.enumData.type.CanvasType
import com.pellavio.cherrypic.data.enumData.type.ETypeDirectMessageMessage
import com.pellavio.cherrypic.data.enumData.type.getCanvasFolder
import com.pellavio.cherrypic.models.room.embedded.ChatRoomWithUserStates
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageDraftValue
import com.pellavio.cherrypic.utils.bitmap.BitmapToString
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView.ChatRoomViewModel
import com.google.gson.Gson

import kotlinx.coroutines.delay

/**
 * 캔버스 완료 콜백의 본문.
 * 초안을 추가하고 전송한 뒤, 10초가 지나면 실패 처리를 요청한다.
 */
class CanvasSendAction(
    private val selectedChatRoom: State<ChatRoomWithUserStates?>,
    private val canvasType: CanvasType.Dm,
    private val context: Context,
    private val showCanvasView: (Boolean) -> Unit,
    private val chatRoomViewModel: ChatRoomViewModel,
    private val socketViewModel: SocketViewModel,
    private val amplitude: Amplitude,
    private val onError: (String) -> Unit
) {
    suspend operator fun invoke(bitmap: Bitmap): Boolean {
        // Without a selected room or a canvas folder, nothing is cleared or sent, and false is
        // returned.
        val data = selectedChatRoom.value ?: return false
        val folderFile = getCanvasFolder(canvasType, context) ?: return false

        folderFile.deleteRecursively()
        showCanvasView(false)

        // The same draft object is added, sent and later checked by its draftId, so all three
        // steps refer to one message.
        val canvasDraft = DirectMessageDraftValue(
            text = "",
            imageFiles = Gson().toJson(listOf(BitmapToString.BitMapToString(bitmap))),
            type = ETypeDirectMessageMessage.canvas
        )

        chatRoomViewModel.addMessageDraft(canvasDraft)

        chatRoomViewModel.sendCanvasMessage(canvasDraft) { text ->
            SendCanvasMessageIoSuspend(
                socketViewModel = socketViewModel,
                data = data,
                canvasDraft = canvasDraft
            )(text)
        }

        // The caller stays suspended for 10000 ms, so true comes back only after the wait.
        // Cancelling the coroutine before then skips the failure request.
        delay(10000)

        chatRoomViewModel.messageDraftFailed(
            draftId = canvasDraft.draftId,
            onFail = {
                CanvasSendFailureAction(
                    amplitude = amplitude,
                    onError = onError,
                    context = context
                )()
            }
        )

        return true
    }
}
