/*
 * Turns showFilterView into a no-argument callback that always passes false.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

internal class HideDropdownPostFilter(
    private val showFilterView: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() = showFilterView(false)
}
