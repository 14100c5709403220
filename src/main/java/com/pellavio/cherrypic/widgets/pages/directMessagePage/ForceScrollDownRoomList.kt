/*
 * Waits half a second, then jumps the room list to its first item without animation.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay

suspend fun forceScrollDownRoomList(roomListScrollState: LazyListState) {
    delay(500L)
    roomListScrollState.scrollToItem(0)
}
