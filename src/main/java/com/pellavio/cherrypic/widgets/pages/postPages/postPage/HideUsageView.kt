/*
 * Hides the usage view by setting its visibility state to false, as PostUsageItemContent's
 * callbacks also do.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState

internal class HideUsageView(
    private val usageViewVisibility: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        usageViewVisibility.value = false
    }
}
