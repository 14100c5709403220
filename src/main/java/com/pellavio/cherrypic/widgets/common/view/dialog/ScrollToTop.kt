package com.pellavio.cherrypic.widgets.common.view.dialog

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches a coroutine in [scope] that scrolls [scrollState] to position 0.
 */
internal class ScrollToTop(
    private val scope: CoroutineScope,
    private val scrollState: ScrollState,
) : () -> Unit {
    override fun invoke() {
        // scrollTo suspends, so it runs in a coroutine; this call returns before the scroll
        // finishes.
        scope.launch { scrollState.scrollTo(0) }
    }
}
