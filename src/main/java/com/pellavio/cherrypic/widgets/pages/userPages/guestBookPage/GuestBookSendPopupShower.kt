/*
 * Opens the guest book send popup through the callback and always returns false to the caller.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

import android.graphics.Bitmap

class GuestBookSendPopupShower(
    private val showGuestBookSendPopup: (Boolean) -> Unit
) {
    fun show(canWrite: Boolean, draftThumbnailBitmap: Bitmap?): Boolean {
        showGuestBookSendPopup(true)
        return false
    }
}
