/*
 * Runs the dismiss callback only when passed true; false does nothing.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

internal class DismissConfirmHandler(
    private val onDismissRequest: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) onDismissRequest()
    }
}
