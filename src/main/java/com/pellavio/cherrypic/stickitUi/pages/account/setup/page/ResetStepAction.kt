/*
 * When invoked, passes zero to the supplied step setter, returning to the first step.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.setup.page

internal class ResetStepAction(
    private val setStep: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        setStep(0)
    }
}
