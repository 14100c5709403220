/*
 * Creates the given file only if it is absent, returning true when newly created and false when it
 * already existed.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import java.io.File

internal fun createMessageDraftFile(
    file: File,
): Boolean {
    return file.createNewFile()
}
