/*
 * Adapts viewModel.setPriceFilter to a one-argument function, holding the scope and error and
 * disconnect callbacks fixed at construction.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import com.pellavio.cherrypic.data.enumData.filter.EFilterHomePrice
import kotlinx.coroutines.CoroutineScope

internal class PriceFilterSelection(
    private val viewModel: SearchResultViewModel,
    private val scope: CoroutineScope,
    private val onError: (String?) -> Unit,
    private val onDisconnected: () -> Unit
) : (EFilterHomePrice) -> Unit {
    /**
     * Each call forwards the chosen price as is, with no check against the current filter.
     */
    override fun invoke(price: EFilterHomePrice) {
        viewModel.setPriceFilter(
            scope = scope,
            filter = price,
            onError = onError,
            onDisconnected = onDisconnected
        )
    }
}
