/*
 * Renders the view model's initial assistant message as a lazy-list item, stamped with the time it
 * was first shown, then that day's date header and a 16 dp gap.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views.assistant

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.utils.date.epochSecond.toChattingRoomDateString
import com.pellavio.cherrypic.widgets.pages.canvasPage.SseViewModel

private class InitialMessageContent(
    private val sseViewModel: SseViewModel,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // rememberSaveable keeps the first reading across recompositions and saved-state restores,
        // so the timestamp and header stay fixed.
        val loadDate = rememberSaveable(init = CurrentEpochMillisSource)

        AiMessageItem(
            message = sseViewModel.getInitMessage(),
            dateTime = loadDate,
        )

        DateView(loadDate.toChattingRoomDateString())

        Spacer(modifier = Modifier.height(16.dp))
    }
}
