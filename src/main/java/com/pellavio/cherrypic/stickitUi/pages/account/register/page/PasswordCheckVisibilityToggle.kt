/*
 * Adapts a shared MutableState into a Boolean callback; each call writes the given password-check
 * visibility flag to that state.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.register.page

import androidx.compose.runtime.MutableState

internal class PasswordCheckVisibilityToggle(
    private val passwordCheckVisibility: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        passwordCheckVisibility.value = it
    }
}
