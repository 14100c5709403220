/*
 * Opening action that always passes true to the legal guardian view toggle.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.fourteenCheck.page

internal class ShowLegalGuardianViewAction(
    private val showLegalGuardianView: (Boolean) -> Unit
): () -> Unit {
    override fun invoke() {
        showLegalGuardianView(true)
    }
}
