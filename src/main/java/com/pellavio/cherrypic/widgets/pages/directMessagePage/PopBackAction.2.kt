package com.pellavio.cherrypic.widgets.pages.directMessagePage

import com.pellavio.cherrypic.models.vo.sync.UserChangesValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Returns a callback that navigates back on the main thread with the change map first, then clears
 * the chat room and disconnects the socket on IO.
 */
@Suppress("FunctionName")
private inline fun PopBackAction(
    viewModel: DirectMessageViewModel,
    noinline clearChatRoom: (suspend () -> Unit) -> Unit,
    crossinline popBackWithUserChangeMap: (Map<Long, UserChangesValue>) -> Unit,
): () -> Unit = {
    CoroutineScope(Dispatchers.IO).launch {
        withContext(Dispatchers.Main) {
            // Navigation must run on Main because the launching scope is IO.
            popBackWithUserChangeMap(viewModel.changeMap)
        }
        clearChatRoom { withContext(Dispatchers.IO) { SocketViewModel.disconnect() } }
    }
}
