/*
 * Hides the block dialog by passing null to its show callback.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

class DismissBlockDialog(
    private val showBlockDialog: (Long?) -> Unit
) : () -> Unit {
    override fun invoke() {
        showBlockDialog(null)
    }
}
