/*
 * Dismiss action that always passes false to the mail confirmation view toggle.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.fourteenCheck.page

internal class HideMailConfirmViewAction(
    private val showMailConfirmView: (Boolean) -> Unit
): () -> Unit {
    override fun invoke() {
        showMailConfirmView(false)
    }
}
