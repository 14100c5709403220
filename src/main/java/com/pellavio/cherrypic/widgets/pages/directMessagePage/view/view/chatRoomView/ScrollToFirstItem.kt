/*
 * Suspends while the list animates a scroll to its first item, so it must be called from a
 * coroutine.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToFirstItem(scrollState: LazyListState){
    scrollState.animateScrollToItem(index = 0)
}
