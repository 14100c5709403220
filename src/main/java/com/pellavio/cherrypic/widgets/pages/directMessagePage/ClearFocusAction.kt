/*
 * Function object that runs the given clear-focus callback when invoked.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

internal class ClearFocusAction(
    private val clearFocus: () -> Unit
) : () -> Unit {
    override fun invoke() {
        clearFocus()
    }
}
