/*
 * Returns a callback that moves to the next step only when given true.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

fun MoveToNextStepListener(moveToNextStep: () -> Unit): (Boolean) -> Unit {
    return { success ->
        if (success) {
            moveToNextStep()
        }
    }
}
