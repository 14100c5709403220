/*
 * Closes the folder-select dropdown by writing false to the shared expansion state whenever it is
 * invoked.
 */
package com.pellavio.cherrypic.widgets.common.view.cabinetPicker

import androidx.compose.runtime.MutableState

internal class CollapseFolderMenuAction(private val expandFolderSelectDropdownMenu: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expandFolderSelectDropdownMenu.value = false
    }
}
