/*
 * Swaps the product value view for the usage view, hiding one and showing the other through their
 * visibility states.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState

internal class ShowUsageViewAndHideProductValue(
    private val productValueVisibiltiy: MutableState<Boolean>,
    private val usageViewVisibility: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        productValueVisibiltiy.value = false
        usageViewVisibility.value = true
    }
}
