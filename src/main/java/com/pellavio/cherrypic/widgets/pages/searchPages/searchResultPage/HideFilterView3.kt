/*
 * No-argument callback that calls showFilterView with false, hiding the filter.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

private class HideFilterView3(
    private val showFilterView: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() = showFilterView(false)
}
