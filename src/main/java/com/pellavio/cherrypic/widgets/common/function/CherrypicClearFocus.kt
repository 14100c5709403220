/*
 * Returns a no-argument action that hides the soft keyboard, then clears focus, for use from later
 * callbacks.
 */
package com.pellavio.cherrypic.widgets.common.function

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController

@Composable
fun cherrypicClearFocus() = LocalFocusManager.current.let { focusManager ->
    LocalSoftwareKeyboardController.current.let { keyboardController ->
        {
            // With no keyboard controller, this step is skipped.
            keyboardController?.hide()
            // Passing true forces focus to clear.
            focusManager.clearFocus(true)
        }
    }
}
