/*
 * Waits 500 ms and then animates the room list to item 0, but does neither when the viewing-past
 * state is true.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

internal suspend fun scrollDownRoomList(
    roomListIsViewingPast: State<Boolean>,
    roomListScrollState: LazyListState
) {
    if (roomListIsViewingPast.value) return
    delay(500)
    roomListScrollState.animateScrollToItem(0)
}
