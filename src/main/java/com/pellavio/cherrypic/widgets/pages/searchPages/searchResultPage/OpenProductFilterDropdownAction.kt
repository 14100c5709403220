/*
 * Tracks "filter_product" through Amplitude first, then calls showFilterView(true) to open the
 * filter.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import com.amplitude.android.Amplitude

internal class OpenProductFilterDropdownAction(
    private val amplitude: Amplitude,
    private val showFilterView: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        amplitude.track("filter_product")
        showFilterView(true)
    }
}
