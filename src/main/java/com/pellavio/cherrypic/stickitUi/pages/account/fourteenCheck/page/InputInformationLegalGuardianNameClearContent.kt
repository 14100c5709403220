/*
 * Builds a clear button for the legal guardian name field; clicking it passes an empty string to
 * the stored setter.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.fourteenCheck.page

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.pellavio.cherrypic.stickitUi.pages.account.components.textField.StickitAccountTextClearButton

internal class InputInformationLegalGuardianNameClearContent(
    private val setLegalGuardianName : (String) -> Unit
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // Keyed on the setter, so the button keeps receiving the same lambda until the setter
        // changes.
        val onClickRemove = remember(setLegalGuardianName) {
            { setLegalGuardianName("") }
        }
        StickitAccountTextClearButton(onClickRemove = onClickRemove)
    }
}
