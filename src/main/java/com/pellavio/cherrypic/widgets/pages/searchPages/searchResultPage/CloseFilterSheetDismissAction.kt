/*
 * Serves as a no-argument callback whose only effect is showFilterView(false), which hides the
 * filter.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

internal class CloseFilterSheetDismissAction(
    private val showFilterView: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        showFilterView(false)
    }
}
