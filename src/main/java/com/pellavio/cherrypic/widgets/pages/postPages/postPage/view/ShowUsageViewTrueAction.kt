/*
 * Adapts a Boolean setter into a no-argument action that always passes true to showUsageView.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view

private class ShowUsageViewTrueAction(
    private val showUsageView: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        showUsageView(true)
    }
}
