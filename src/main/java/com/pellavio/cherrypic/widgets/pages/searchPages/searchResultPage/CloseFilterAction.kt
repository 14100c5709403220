/*
 * Closes the filter view by calling the supplied visibility callback with false.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

internal class CloseFilterAction(
    private val showFilterView: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        showFilterView(false)
    }
}
