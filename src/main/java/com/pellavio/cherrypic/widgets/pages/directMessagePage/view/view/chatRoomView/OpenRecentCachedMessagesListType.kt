/*
 * Gson TypeToken subclass that keeps the generic type List<DirectMessageValue>, so JSON can be
 * deserialized into that list despite type erasure.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageValue
import com.google.gson.reflect.TypeToken

class OpenRecentCachedMessagesListType
    : TypeToken<List<DirectMessageValue>>()
