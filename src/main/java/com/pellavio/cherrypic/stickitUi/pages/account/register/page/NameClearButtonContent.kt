/*
 * Renders the name field's clear button inside an animated visibility scope; pressing it resets
 * the name to an empty string.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.register.page

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.pellavio.cherrypic.stickitUi.pages.account.components.textField.StickitAccountTextClearButton

internal class NameClearButtonContent(
    private val setName: (String) -> Unit,
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // Remembered per setter, so recompositions reuse one click lambda until setName changes.
        StickitAccountTextClearButton(remember(setName) { { setName("") } })
    }
}
