/*
 * Click handler for the 500 dialog checkbox that writes the opposite of the current State value
 * through setChecked.
 */
package com.pellavio.cherrypic.stickitUi.view.lowStorage

import androidx.compose.runtime.State

class LowStorageAlertDialog500CheckToggle(
    private val setChecked: (Boolean) -> Unit,
    private val checked: State<Boolean>
) : () -> Unit{
    override fun invoke() {
        setChecked(!checked.value)
    }
}
