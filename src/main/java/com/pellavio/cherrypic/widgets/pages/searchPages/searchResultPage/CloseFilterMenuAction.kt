/*
 * Hides the filter view by passing false to its visibility callback.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

internal class CloseFilterMenuAction(
    private val showFilterView: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        showFilterView(false)
    }
}
