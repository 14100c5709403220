/*
 * Wraps a shared boolean state as a callback, and each call overwrites the password visibility
 * flag.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.forgotPassword.page

import androidx.compose.runtime.MutableState

class PasswordVisibilityChange(
    private val passwordVisibility: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        passwordVisibility.value = visible
    }
}
