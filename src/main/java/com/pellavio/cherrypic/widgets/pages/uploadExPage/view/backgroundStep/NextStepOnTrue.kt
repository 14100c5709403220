/*
 * Wraps a boolean selection callback so that only true moves to the next step, and false does
 * nothing.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep

private class NextStepOnTrue(
    private val moveToNextStep: () -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        if (selected) {
            moveToNextStep()
        }
    }
}
