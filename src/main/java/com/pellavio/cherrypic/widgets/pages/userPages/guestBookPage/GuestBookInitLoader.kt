/*
 * Runs the page's first loads of user info and guest books, then calls setInit to record that they
 * ran.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

class GuestBookInitLoader(
    private val initValue: Boolean,
    private val viewModel: GuestBookViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
    private val setInit: () -> Unit
) {
    fun load() {
        // initValue is fixed at construction, so calling load() twice on one instance loads twice.
        if(initValue == false) {
            viewModel.initLoadUserInfo(onError, onDisconnected)
            viewModel.initLoadGuestBooks(onError, onDisconnected)
            setInit()
        }
    }
}
