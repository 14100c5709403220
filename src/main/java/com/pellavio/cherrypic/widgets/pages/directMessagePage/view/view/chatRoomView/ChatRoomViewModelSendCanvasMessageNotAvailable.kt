/*
 * Shows a short toast through the view model's appContext, using the image-message-not-available
 * string, which is the same resource the image variant shows.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import android.widget.Toast
import com.pellavio.cherrypic.R

/*****************************************/
/********** Send Canvas Message **********/
/*****************************************/

suspend fun ChatRoomViewModel.showCanvasMessageNotAvailable() {
    Toast.makeText(appContext, R.string.direct_message_chat_image_message_not_available, Toast.LENGTH_SHORT).show()
}
