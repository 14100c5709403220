/*
 * Resets the shared initial room id state to null, then shows a short toast with the invalid chat
 * room id string resource, using the given context.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.pellavio.cherrypic.R

internal class ShowInvalidRoomIdToast(
    private val initRoomId: MutableState<String?>,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        initRoomId.value = null
        Toast.makeText(context, R.string.direct_message_page_invalid_chat_room_id, Toast.LENGTH_SHORT).show()
    }
}
