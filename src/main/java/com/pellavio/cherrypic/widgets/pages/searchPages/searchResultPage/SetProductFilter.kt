/*
 * Applies a product filter choice as a suspend action; an unchanged choice is ignored, otherwise
 * it may reset the price filter, stores the new filter and suspends until the initial post list
 * reload finishes.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import com.pellavio.cherrypic.data.enumData.filter.EFilterHomePrice
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomeProduct
import kotlinx.coroutines.CoroutineScope

private class SetProductFilter(
    private val filter: EFilterHomeProduct,
    private val model: SearchResultViewModel,
    private val scope: CoroutineScope,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit
) : suspend () -> Unit {
    override suspend fun invoke() {
        if (filter != model._filterProduct.value){
            // Non-product selections reset the price filter
            if (listOf(EFilterHomeProduct.ALL, EFilterHomeProduct.NON_PRODUCT_ONLY).contains(filter))
                model._filterPrice.value = EFilterHomePrice.ALL
            // Both filters are set before loadInitPostList, so the reload uses the final
            // combination.
            model._filterProduct.value = filter
            model.loadInitPostList(scope, onError, onDisconnected).join()
        }
    }
}
