/*
 * Supplies the default locale's language code through a function that takes no arguments.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import java.util.Locale

internal object MyMessageLocaleProvider : () -> String {
    override fun invoke(): String {
        return Locale.getDefault().language
    }
}
