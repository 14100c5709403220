/*
 * Checks each change to a folder's name against lengthLimit, setting the warning flag and the
 * error flag, and for accepted text it calls onRename and updates the field.
 */
package com.pellavio.cherrypic.stickitUi.view.product.folder

import androidx.compose.runtime.MutableState

class FolderEditNameChangeHandler(
    private val lengthLimit: Int,
    private val redState: MutableState<Boolean>,
    private val editFolderName: MutableState<String>,
    private val setError: (Boolean) -> Unit,
    private val onRename: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        when {
            // Over-long input is rejected; only the warning state is shown
            p1.length > lengthLimit -> redState.value = true

            // An empty name stays in the field and sets the error, but skips onRename.
            p1.isEmpty() -> {
                editFolderName.value = p1
                redState.value = true
                setError(true)
            }

            // With lengthLimit 10, a 10-character name is accepted yet keeps the warning on.
            p1.length == lengthLimit -> {
                redState.value = true
                setError(false)
                onRename(p1)
                editFolderName.value = p1
            }

            else -> {
                redState.value = false
                setError(false)
                onRename(p1)
                editFolderName.value = p1
            }
        }
    }
}
