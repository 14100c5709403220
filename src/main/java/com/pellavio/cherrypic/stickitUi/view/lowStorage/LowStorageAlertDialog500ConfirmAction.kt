/*
 * Confirm handler for the 500 dialog that acts only when passed true. It first saves the skip
 * timestamp if the checkbox State holds true, then calls onDismissRequest and then
 * openStorageSetting.
 */
package com.pellavio.cherrypic.stickitUi.view.lowStorage

import androidx.compose.runtime.State

class LowStorageAlertDialog500ConfirmAction(
    private val checked: State<Boolean>,
    private val saveSkipShowing: () -> Unit,
    private val onDismissRequest: () -> Unit,
    private val openStorageSetting: () -> Unit
) : (Boolean) -> Unit{
    override fun invoke(currentChecked: Boolean) {
        if (currentChecked){
            if (checked.value) saveSkipShowing()
            onDismissRequest()
            openStorageSetting()
        }
    }

}
