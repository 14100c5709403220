/*
 * Adapts onClickFinish to a Boolean callback and ignores the toggled value.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

internal class FinishOnToggle(
    private val onClickFinish: () -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        onClickFinish()
    }
}
