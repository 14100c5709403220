/*
 * Adapts viewModel.setProductFilter to a one-argument function, holding the scope and error and
 * disconnect callbacks fixed at construction.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import com.pellavio.cherrypic.data.enumData.filter.EFilterHomeProduct
import kotlinx.coroutines.CoroutineScope

internal class ProductFilterSelection(
    private val viewModel: SearchResultViewModel,
    private val scope: CoroutineScope,
    private val onError: (String?) -> Unit,
    private val onDisconnected: () -> Unit
) : (EFilterHomeProduct) -> Unit {
    /**
     * Each call forwards the chosen product as is, with no check against the current filter.
     */
    override fun invoke(product: EFilterHomeProduct) {
        viewModel.setProductFilter(
            scope = scope,
            filter = product,
            onError = onError,
            onDisconnected = onDisconnected
        )
    }
}
