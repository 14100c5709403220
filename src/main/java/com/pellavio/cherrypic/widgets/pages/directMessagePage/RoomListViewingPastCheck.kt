/*
 * Builds a lambda that turns true once the room list's first visible index exceeds 5, for example
 * at index 6.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import androidx.compose.foundation.lazy.LazyListState

@Suppress("FunctionName")
private inline fun RoomListViewingPastCheck(roomListScrollState: LazyListState): () -> Boolean = {
    roomListScrollState.firstVisibleItemIndex > 5
}
