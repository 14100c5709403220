/*
 * Runs the load-failure callback at once, on the caller's thread.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

fun notifyLoadFail(onLoadFail: () -> Unit) {
    onLoadFail()
}
