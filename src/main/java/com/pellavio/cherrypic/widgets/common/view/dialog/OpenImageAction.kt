/*
 * Zero-argument action that calls the wrapped picker callback with true.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

class OpenImageAction(
    private val showImagePicker: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        showImagePicker(true)
    }
}
