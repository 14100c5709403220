/*
 * Runs chat startup once, guarded by initValue. If it is still false, invoke loads direct-message
 * settings only for a logged-in user, opens a chat with initUserId when one is given, migrates
 * unsupported messages, and then calls setInit. If initValue is already true, invoke does nothing.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView.ChatRoomViewModel

class InitChattingAction(
    private val initValue: Boolean,
    private val viewModel: com.pellavio.cherrypic.widgets.pages.directMessagePage.DirectMessageViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
    private val initUserId: Long?,
    private val startChattingWith: (Long) -> Unit,
    private val chatRoomViewModel: ChatRoomViewModel,
    private val setInit: () -> Unit,
) {
    suspend operator fun invoke() {
        if (!initValue) {
            if (viewModel.isLogin()) {
                viewModel.loadDirectMessageSettingConfig(onError, onDisconnected)
            }
            initUserId?.let {
                startChattingWith(it)
            }
            chatRoomViewModel.migrateUnsupportedMessages()

            // Runs last, so if an earlier suspending step throws, setInit is not reached and the
            // caller is not told the work finished.
            setInit()
        }
    }
}
