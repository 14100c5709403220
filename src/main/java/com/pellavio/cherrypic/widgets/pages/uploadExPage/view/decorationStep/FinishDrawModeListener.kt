/*
 * Adapts finishDrawMode to a Boolean callback that ignores the flag and always finishes.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

internal class FinishDrawModeListener(
    private val finishDrawMode: () -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) { finishDrawMode() }
}
