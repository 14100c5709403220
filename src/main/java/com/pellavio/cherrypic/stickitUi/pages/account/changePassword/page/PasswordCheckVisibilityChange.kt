/*
 * Builds a callback that writes the given visibility flag into the shared mutable state.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.changePassword.page

import androidx.compose.runtime.MutableState

private fun PasswordCheckVisibilityChange(
    passwordCheckVisibility: MutableState<Boolean>
) = { visible: Boolean ->
    passwordCheckVisibility.value = visible
}
