/*
 * Second confirm handler for the 500 dialog, gated on a true argument. A checked box triggers
 * saveSkipShowing first, and the dialog is then dismissed before storage settings open.
 */
package com.pellavio.cherrypic.stickitUi.view.lowStorage

import androidx.compose.runtime.State

class LowStorageAlertDialog500SecondConfirmAction(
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
