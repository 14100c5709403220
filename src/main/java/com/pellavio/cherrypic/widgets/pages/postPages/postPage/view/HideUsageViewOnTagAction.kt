/*
 * Passes false to the visibility callback on each call, the same effect as HideUsageViewAction;
 * UsageContent uses this one.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view

internal class HideUsageViewOnTagAction(
    private val showUsageView: (Boolean) -> Unit,
) : () -> Unit {

    override fun invoke() {
        showUsageView(false)
    }
}
