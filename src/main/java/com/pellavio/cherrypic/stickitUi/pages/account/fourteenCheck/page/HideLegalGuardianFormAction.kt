/*
 * Closing action that always passes false to the legal guardian view toggle.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.fourteenCheck.page

internal class HideLegalGuardianFormAction(
    private val showLegalGuardianView: (Boolean) -> Unit
): () -> Unit {
    override fun invoke() {
        showLegalGuardianView(false)
    }
}
