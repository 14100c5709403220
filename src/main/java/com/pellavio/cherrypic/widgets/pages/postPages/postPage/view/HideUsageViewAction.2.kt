/*
 * Adapts a Boolean setter into a no-argument action that always passes false to showUsageView.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view

private class HideUsageViewAction(
    private val showUsageView: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        showUsageView(false)
    }
}
