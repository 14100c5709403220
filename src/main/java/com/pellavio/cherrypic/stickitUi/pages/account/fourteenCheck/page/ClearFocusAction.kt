/*
 * Wraps a focus-clearing callback as a reusable no-argument function object.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.fourteenCheck.page

internal class ClearFocusAction(
    private val clearFocus: () -> Unit
): () -> Unit {
    override fun invoke() {
        clearFocus()
    }
}
