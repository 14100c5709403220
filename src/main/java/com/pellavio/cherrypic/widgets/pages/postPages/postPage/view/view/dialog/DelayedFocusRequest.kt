/*
 * Requests focus on the given FocusRequester after a 500 ms pause, and must be called from a
 * coroutine.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.dialog

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

internal class DelayedFocusRequest(
    private val focusedRequester: FocusRequester
) {
    suspend operator fun invoke() {
        // Cancelling the coroutine during this delay skips the focus request.
        delay(500)
        focusedRequester.requestFocus()
    }
}
