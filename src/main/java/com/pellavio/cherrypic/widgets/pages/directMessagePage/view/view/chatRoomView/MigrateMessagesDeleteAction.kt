/*
 * Deferred action that deletes the given file when invoked; the boolean result of delete is
 * discarded.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import java.io.File

internal class MigrateMessagesDeleteAction(
    private val file: File,
) : () -> Unit {

    override fun invoke() {
        file.delete()
    }
}
