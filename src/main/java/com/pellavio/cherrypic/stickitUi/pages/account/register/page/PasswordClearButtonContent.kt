/*
 * Renders the password field's clear button inside an animated visibility scope; pressing it
 * resets the password to an empty string.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.register.page

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.pellavio.cherrypic.stickitUi.pages.account.components.textField.StickitAccountTextClearButton

internal class PasswordClearButtonContent(
    private val setPassword: (String) -> Unit,
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // Remembered per setter, so recompositions reuse one click lambda until setPassword
        // changes.
        StickitAccountTextClearButton(remember(setPassword) { { setPassword("") } })
    }
}
