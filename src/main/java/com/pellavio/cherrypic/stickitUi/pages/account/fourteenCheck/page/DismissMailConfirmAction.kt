/*
 * Hides the mail confirmation view by passing false to the supplied visibility setter.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.fourteenCheck.page

class DismissMailConfirmAction(
    private val showMailConfirmView: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        showMailConfirmView(false)
    }
}
