/*
 * Wraps a switch action as a Boolean callback that runs it only on true; false does nothing.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.fourteenCheck.page

internal class SelectUserAgeChangeToSignCallback(
    private val changeToSignLegalGuardian : () -> Unit
) : (Boolean) -> Unit {

    override fun invoke(enabledChangeToSign: Boolean) {
        if (enabledChangeToSign) {
            changeToSignLegalGuardian()
        }
    }
}
