/*
 * Stores the chosen direct-message category in the shared state, which accepts null, though this
 * action always writes a value.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import androidx.compose.runtime.MutableState

import com.pellavio.cherrypic.data.enumData.category.ECategoryDirectMessage

class SetChatCategoryAction(
    private val chatCategory: MutableState<ECategoryDirectMessage?>
) {
    operator fun invoke(category: ECategoryDirectMessage) {
        chatCategory.value = category
    }
}
