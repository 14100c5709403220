/*
 * Wraps the move-folder lambda in a named Function0 that passes each call straight through to it.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages

internal class MyPagePhoneFolderBarMoveAction(
    private val showMoveFolderDialog: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        showMoveFolderDialog.invoke()
    }
}
