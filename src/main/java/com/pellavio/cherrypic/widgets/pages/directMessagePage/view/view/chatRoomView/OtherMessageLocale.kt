/*
 * A lambda that returns the default locale's language code each time it is called.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import java.util.Locale

val otherMessageLocale = {
    val locale = Locale.getDefault()
    locale.language.toString()
}
