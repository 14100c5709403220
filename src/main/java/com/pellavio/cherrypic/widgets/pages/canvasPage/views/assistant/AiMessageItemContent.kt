/*
 * Renders one lazy-list item as an assistant message bubble for the given text.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views.assistant

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class AiMessageItemContent(
    private val message: String,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The time is read anew on each recomposition and is not remembered.
        AiMessageItem(
            message = message,
            dateTime = System.currentTimeMillis(),
        )
    }
}
