/*
 * Sends a "filter_product" event to Amplitude, then shows the filter view, so the event is tracked
 * before the view opens.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import com.amplitude.android.Amplitude

internal class OpenProductFilterAction(
    private val amplitude: Amplitude,
    private val showFilterView: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        amplitude.track("filter_product")
        showFilterView(true)
    }
}
