/*
 * Picks the string resource for a message's chat-list preview: text yields null, while image and
 * canvas share the same image preview string.
 */
package com.pellavio.cherrypic.data.enumData.type

import com.pellavio.cherrypic.R

fun ETypeDirectMessageMessage.textRes(): Int? {
    return when (this) {
        ETypeDirectMessageMessage.text -> null
        ETypeDirectMessageMessage.canvas -> R.string.direct_message_chat_list_view_preview_image_message
        ETypeDirectMessageMessage.image -> R.string.direct_message_chat_list_view_preview_image_message
        ETypeDirectMessageMessage.not_supported -> R.string.direct_message_chat_list_view_preview_not_supported_message
    }
}
