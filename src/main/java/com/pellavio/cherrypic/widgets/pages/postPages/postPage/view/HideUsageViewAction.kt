/*
 * Each call hides the usage view by passing false to the visibility callback.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view

internal class HideUsageViewAction(
    private val showUsageView: (Boolean) -> Unit,
) : () -> Unit {

    override fun invoke() {
        showUsageView(false)
    }
}
