/*
 * Wraps a shared boolean state as a callback that stores each visibility flag it receives.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.forgotPassword.page

import androidx.compose.runtime.MutableState

class PasswordCheckVisibilityChange(
    private val passwordCheckVisibility: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        passwordCheckVisibility.value = visible
    }
}
