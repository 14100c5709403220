/*
 * A callable factory that returns a new Compose mutable state, set to the default direct-message
 * category, on every call.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.pellavio.cherrypic.data.enumData.category.ECategoryDirectMessage

object DefaultChatCategoryState : () -> MutableState<ECategoryDirectMessage> {
    override fun invoke() =
        mutableStateOf(ECategoryDirectMessage.default())
}
