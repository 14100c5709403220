/*
 * Applies the same length rules as FolderEditNameChangeHandler to a new folder's name, setting the
 * warning and error flags, and for accepted text it calls renameFolder and updates the field.
 */
package com.pellavio.cherrypic.stickitUi.view.product.folder

import androidx.compose.runtime.MutableState

class FolderNewNameChangeHandler(
    private val lengthLimit: Int,
    private val redState: MutableState<Boolean>,
    private val editFolderName: MutableState<String>,
    private val setError: (Boolean) -> Unit,
    private val renameFolder: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        when {
            // Over-long input is rejected; only the warning state is shown
            p1.length > lengthLimit -> redState.value = true

            // Empty input clears the field and flags an error without calling renameFolder.
            p1.isEmpty() -> {
                editFolderName.value = p1
                redState.value = true
                setError(true)
            }

            // With lengthLimit 10, ten characters pass but keep the warning, while eleven leave
            // the field unchanged.
            p1.length == lengthLimit -> {
                redState.value = true
                setError(false)
                renameFolder(p1)
                editFolderName.value = p1
            }

            else -> {
                redState.value = false
                setError(false)
                renameFolder(p1)
                editFolderName.value = p1
            }
        }
    }
}
