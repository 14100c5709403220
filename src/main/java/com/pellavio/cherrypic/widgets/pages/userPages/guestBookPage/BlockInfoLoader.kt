/*
 * Requests block info only when a user is logged in and is not the guest book's owner.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

class BlockInfoLoader(
    private val viewModel: GuestBookViewModel,
    private val ownerUserId: Long,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit
) {
    fun load() {
        if(viewModel.isLogin()) {
            val selfId = viewModel.selfUserId.value
            // A null self id counts as "not the owner", so the load still runs.
            if(selfId == null || selfId != ownerUserId) {
                viewModel.initLoadBlockInfo(onError, onDisconnected)
            }
        }
    }
}
