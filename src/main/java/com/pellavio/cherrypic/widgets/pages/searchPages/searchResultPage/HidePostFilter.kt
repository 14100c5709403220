/*
 * Dismiss callback for PostFilterSection that calls showFilterView(false) each time it runs.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

internal class HidePostFilter(
    private val showFilterView: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() = showFilterView(false)
}
