/*
 * Shows a clear button that empties the password text by passing an empty string to the given
 * setter.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.changePassword.page

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.pellavio.cherrypic.stickitUi.pages.account.components.textField.StickitAccountTextClearButton

@Composable
private fun AnimatedVisibilityScope.PasswordClearButton(
    setPassword: (String) -> Unit
) {
    // Remembered per setter, so recomposition keeps the same callback.
    StickitAccountTextClearButton(
        remember(setPassword) {
            {
                setPassword("")
            }
        }
    )
}
