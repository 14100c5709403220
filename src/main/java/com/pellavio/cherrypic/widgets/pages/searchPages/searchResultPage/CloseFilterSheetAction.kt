/*
 * Callable with no arguments that hides the filter view through showFilterView(false).
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

internal class CloseFilterSheetAction(
    private val showFilterView: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        showFilterView(false)
    }
}
