/*
 * Loads picked image Uris into the view model with a cap of ten. When more than ten arrive, a
 * toast warns first, and then the selection is replaced by at most the first ten.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChatRoomViewModel.importImageUrisWithLimit(
    uriList: List<Uri>,
) {
    // Eleven or more Uris trigger the warning, while exactly ten pass silently.
    if (10 < uriList.size) {
        // 토스트 보여주기
        withContext(Dispatchers.Main) {
            showImageLimitMessage(
                context = appContext,
            )
        }
    }

    // The toast needs the main thread, and the list replacement also runs there.
    withContext(Dispatchers.Main) {
        replaceSendingImages(
            uriList = uriList,
        )
    }
}
