/*
 * Calls popBack only on a true result; false does nothing.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page

internal class PopBackOnTrue(
    private val popBack: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) popBack()
    }
}
