/*
 * Adapts a shared MutableState into a Boolean callback; each call writes the given password
 * visibility flag to that state.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.register.page

import androidx.compose.runtime.MutableState

internal class PasswordVisibilityToggle(
    private val passwordVisibility: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        passwordVisibility.value = it
    }
}
