/*
 * Renders the email field's clear button inside an animated visibility scope.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.forgotPassword.page

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

import com.pellavio.cherrypic.stickitUi.pages.account.components.textField.StickitAccountTextClearButton

@Composable
fun AnimatedVisibilityScope.EmailClearButtonContent(setEmail: (String) -> Unit) {
    // Clearing passes an empty string to the caller's setter.
    StickitAccountTextClearButton({ setEmail("") })
}
