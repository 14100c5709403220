/*
 * Shows a clear button that empties the password-check text by passing an empty string to the
 * given setter.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.changePassword.page

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.pellavio.cherrypic.stickitUi.pages.account.components.textField.StickitAccountTextClearButton

@Composable
internal fun AnimatedVisibilityScope.PasswordCheckClearButton(
    setPasswordCheck: (String) -> Unit
) {
    // The callback is remembered and rebuilt only when the setter changes.
    StickitAccountTextClearButton(
        remember(setPasswordCheck) {
            {
                setPasswordCheck("")
            }
        }
    )
}
