/*
 * Sends the current message to onSubmit and then clears it to null. With a null message, pressing
 * submit does nothing.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.dialog

import androidx.compose.runtime.MutableState

internal class SubmitAction(
    private val message: MutableState<String?>,
    private val onSubmit: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        if (message.value != null) {
            onSubmit(message.value!!)
            message.value = null
        }
    }
}
