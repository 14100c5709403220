/*
 * Opens the folder-select dropdown by setting the shared state to true, ignoring the Boolean
 * argument entirely.
 */
package com.pellavio.cherrypic.widgets.common.view.cabinetPicker

import androidx.compose.runtime.MutableState

internal class ExpandFolderMenuHandler(private val expandFolderSelectDropdownMenu: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(_t: Boolean) {
        expandFolderSelectDropdownMenu.value = true
    }
}
