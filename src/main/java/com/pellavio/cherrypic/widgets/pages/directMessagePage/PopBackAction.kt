/*
 * Function object that runs the given pop-back callback when invoked.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

internal class PopBackAction(
    private val popBack: () -> Unit
) : () -> Unit {
    override fun invoke() {
        popBack()
    }
}
