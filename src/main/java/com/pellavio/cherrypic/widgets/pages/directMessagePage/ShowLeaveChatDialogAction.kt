/*
 * When invoked, passes null to the leave-chat dialog callback and does nothing else.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

class ShowLeaveChatDialogAction(
    private val showLeaveChatDialog: (String?) -> Unit
): () -> Unit {
    override fun invoke() {
        showLeaveChatDialog(null)
    }
}
