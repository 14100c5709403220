/*
 * Replaces the sending images with at most the first ten Uris.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import android.net.Uri

internal fun ChatRoomViewModel.replaceSendingImages(
    uriList: List<Uri>,
) {
    // Clearing first drops any earlier selection; for example, 12 Uris in leaves the first 10
    // kept.
    _sendingImages.clear()
    _sendingImages.addAll(
        elements = uriList.take(
            n = 10,
        ),
    )
}
