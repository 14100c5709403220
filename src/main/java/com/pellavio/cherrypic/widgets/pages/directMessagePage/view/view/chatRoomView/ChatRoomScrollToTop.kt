package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import androidx.compose.foundation.lazy.LazyListState

class ChatRoomScrollToTop(private val scrollState: LazyListState) {
    suspend operator fun invoke() {
        scrollState.animateScrollToItem(0)
    }
}
