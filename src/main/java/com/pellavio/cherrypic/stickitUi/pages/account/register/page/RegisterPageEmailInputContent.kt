/*
 * Shows EmailInputContent with a remembered email state that starts empty and a fixed
 * EMAIL_OK_SUBMIT status, with both callbacks left as empty lambdas.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.register.page

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import com.pellavio.cherrypic.data.enumData.status.EStatusEmail

@Composable
internal fun RegisterPageEmailInputContent() {
    val email = remember { mutableStateOf("") }
    // rememberUpdatedState wraps the constant status in a State, which is the form passed to
    // emailError.
    val status = rememberUpdatedState(newValue = EStatusEmail.EMAIL_OK_SUBMIT)
    EmailInputContent(setEmail = {}, requestEmailToCheckEmail = {}, emailError = status, email = email)
}
