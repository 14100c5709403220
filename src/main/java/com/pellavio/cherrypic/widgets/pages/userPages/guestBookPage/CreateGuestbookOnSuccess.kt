/*
 * Wraps a no-argument success callback that invokeSuspend runs directly.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

internal class CreateGuestbookOnSuccess(private val onSuccess: () -> Unit) {
    fun invokeSuspend() {
        onSuccess()
    }
}
