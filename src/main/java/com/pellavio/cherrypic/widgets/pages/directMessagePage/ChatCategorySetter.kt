/*
 * Adapts a Compose MutableState into a category callback, so invoking it replaces the state's
 * value with the chosen direct-message category.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import androidx.compose.runtime.MutableState
import com.pellavio.cherrypic.data.enumData.category.ECategoryDirectMessage

class ChatCategorySetter(private val chatCategory: MutableState<ECategoryDirectMessage>) :
    (ECategoryDirectMessage) -> Unit {
    override fun invoke(it: ECategoryDirectMessage) {
        chatCategory.value = it
    }
}
