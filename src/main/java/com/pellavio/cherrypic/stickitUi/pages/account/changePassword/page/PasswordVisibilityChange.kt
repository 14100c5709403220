/*
 * Builds a callback that stores each visibility change into the given password state.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.changePassword.page

import androidx.compose.runtime.MutableState

private fun PasswordVisibilityChange(
    passwordVisibility: MutableState<Boolean>
) = { visible: Boolean ->
    passwordVisibility.value = visible
}
