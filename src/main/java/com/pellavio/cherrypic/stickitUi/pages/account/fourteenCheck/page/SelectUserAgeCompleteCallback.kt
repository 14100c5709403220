/*
 * Runs the completion action only when the callback receives true and ignores false.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.fourteenCheck.page

internal class SelectUserAgeCompleteCallback(
    private val onComplete : () -> Unit
): (Boolean) -> Unit {
    override fun invoke(isAllCheck: Boolean) {
        if (isAllCheck) {
            onComplete()
        }
    }

}
