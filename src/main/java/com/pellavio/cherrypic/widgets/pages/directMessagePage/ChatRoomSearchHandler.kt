package com.pellavio.cherrypic.widgets.pages.directMessagePage

import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatListView.RoomListViewModel

/** Handler that forwards the room-list search keyword to viewModel.getUserIdsByUserNameLike
 *  and the results to roomListViewModel.setChatRoomSearchWord. */
class ChatRoomSearchHandler(
    private val viewModel: DirectMessageViewModel,
    private val roomListViewModel: RoomListViewModel,
) : (String) -> Unit {
    /**
     * The keyword and both parts of the lookup result are passed together, so the list filter and
     * its matches come from the same keyword.
     */
    override fun invoke(keyword: String) {
        val result = viewModel.getUserIdsByUserNameLike(keyword)
        roomListViewModel.setChatRoomSearchWord(keyword, result.first, result.second)
    }
}
