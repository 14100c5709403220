/*
 * Renders the email field's clear button inside an animated visibility scope; pressing it resets
 * the email to an empty string.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.register.page

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.pellavio.cherrypic.stickitUi.pages.account.components.textField.StickitAccountTextClearButton

internal class EmailClearButtonContent(
    private val setEmail: (String) -> Unit,
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // Remembered per setter, so recompositions reuse one click lambda until setEmail changes.
        StickitAccountTextClearButton(remember(setEmail) { { setEmail("") } })
    }
}
