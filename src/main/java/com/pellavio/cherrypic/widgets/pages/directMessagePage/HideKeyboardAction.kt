/*
 * Hides the software keyboard through the controller. If the controller is null, the call does
 * nothing.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope

class HideKeyboardAction(private val controller: SoftwareKeyboardController?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller?.hide()
    }
}
