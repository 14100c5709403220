/*
 * Toggles the usage view by passing the negation of the current visibility state to showUsageView.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view

import androidx.compose.runtime.MutableState

internal class PostPagePostTabletUsageToggle(
    private val showUsageView: (Boolean) -> Unit,
    private val usageViewVisibility: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // For example, if the visibility is true, showUsageView(false) is called.
        showUsageView(!usageViewVisibility.value)
    }
}
