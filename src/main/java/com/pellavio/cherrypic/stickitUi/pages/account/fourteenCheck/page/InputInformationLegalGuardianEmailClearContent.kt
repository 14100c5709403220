/*
 * Builds a clear button for the legal guardian email field; clicking it passes an empty string to
 * the stored setter through a ClearLegalGuardianEmailAction.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.fourteenCheck.page

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.pellavio.cherrypic.stickitUi.pages.account.components.textField.StickitAccountTextClearButton

internal class InputInformationLegalGuardianEmailClearContent(
    private val setLegalGuardianEmail : (String) -> Unit
){
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // Keyed on the setter, so the same action instance survives recompositions until the
        // setter changes.
        val onClickRemove = remember(setLegalGuardianEmail) {
            ClearLegalGuardianEmailAction(setLegalGuardianEmail)
        }
        StickitAccountTextClearButton(onClickRemove = onClickRemove)
    }
}
