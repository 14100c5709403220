/*
 * Clears the guardian name by passing an empty string to the injected setter.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.fourteenCheck.page

class ClearLegalGuardianNameAction(
    private val setLegalGuardianName: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        setLegalGuardianName("")
    }
}
