/*
 * Writes donateAmount into a Bundle under the "price" key, and donateAmount must be non-null when
 * invoked.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

import android.os.Bundle

internal class CreateGuestbookLogEvent(private val donateAmount: Int?) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putInt("price", donateAmount!!)
    }
}
