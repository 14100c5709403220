/*
 * Forwards a message's text unchanged to the supplied copy callback.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

class CopyMessageAction(private val copyText: (String) -> Unit) : (String) -> Unit {
    override fun invoke(it: String) {
        copyText(it)
    }
}
