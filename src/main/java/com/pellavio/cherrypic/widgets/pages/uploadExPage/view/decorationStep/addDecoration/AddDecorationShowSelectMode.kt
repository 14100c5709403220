/*
 * Turns a boolean toggle into a no-argument callback that always passes true to showSelectMode.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.addDecoration

internal class AddDecorationShowSelectMode(
    private val showSelectMode: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        showSelectMode(true)
    }
}
