/*
 * Runs the given no-space callback once, inline, with no other work.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage

suspend inline fun onCoverNoSpace(crossinline onNoSpace: () -> Unit) {
    onNoSpace()
}
