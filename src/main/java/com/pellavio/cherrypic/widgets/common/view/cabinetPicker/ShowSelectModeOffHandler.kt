/*
 * Wraps a select-mode setter into a handler that always switches select mode off.
 */
package com.pellavio.cherrypic.widgets.common.view.cabinetPicker

class ShowSelectModeOffHandler(
    private val showSelectMode: (Boolean) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        showSelectMode(false)
    }
}
