/*
 * Wraps a no-argument callback as a Function0 object whose invoke calls it once and returns
 * nothing.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.thumbnail

// Forwards the click to `changeToUsageView`.
internal class ChangeToUsageViewAction(
    private val changeToUsageView: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        changeToUsageView()
    }
}
