/*
 * Extension that invokes the receiving no-argument lambda once, immediately.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

internal fun (() -> Unit).invokeOnFail() {
    invoke()
}
