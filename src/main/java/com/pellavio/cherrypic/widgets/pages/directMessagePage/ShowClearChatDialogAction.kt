/*
 * When invoked, passes null to the clear-chat dialog callback and does nothing else.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

class ShowClearChatDialogAction(
    private val showClearChatDialog: (String?) -> Unit
): () -> Unit {
    override fun invoke() {
        showClearChatDialog(null)
    }
}
