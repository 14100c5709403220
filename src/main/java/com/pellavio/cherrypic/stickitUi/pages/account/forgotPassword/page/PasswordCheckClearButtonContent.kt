/*
 * Renders the clear button for the password confirmation field, drawn inside an animated
 * visibility scope.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.forgotPassword.page

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

import com.pellavio.cherrypic.stickitUi.pages.account.components.textField.StickitAccountTextClearButton

@Composable
fun AnimatedVisibilityScope.PasswordCheckClearButtonContent(setPasswordCheck: (String) -> Unit) {
    // Pressing it hands the setter an empty string.
    StickitAccountTextClearButton({ setPasswordCheck("") })
}
