/*
 * Turns a boolean dismiss signal into a plain callback, calling onDismissRequest only when the
 * flag is true.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep

private class DismissRequestListener(
    private val onDismissRequest: () -> Unit,
) : (Boolean) -> Unit {

    override fun invoke(dismissRequest: Boolean) {
        if (dismissRequest) {
            onDismissRequest()
        }
    }
}
