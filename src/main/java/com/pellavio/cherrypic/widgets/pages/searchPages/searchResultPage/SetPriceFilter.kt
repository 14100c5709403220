/*
 * Applies a price filter choice as a suspend action; an unchanged choice does nothing, otherwise
 * it updates the filter state, starts a reload of the initial post list and suspends until that
 * reload job completes.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import com.pellavio.cherrypic.data.enumData.filter.EFilterHomePrice
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomeProduct
import kotlinx.coroutines.CoroutineScope

private class SetPriceFilter(
    private val filter: EFilterHomePrice,
    private val model: SearchResultViewModel,
    private val scope: CoroutineScope,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit
): suspend () -> Unit {
    override suspend fun invoke() {
        if (filter != model._filterPrice.value){
            // A free/not-free price filter switches the product filter to products only
            if (listOf(EFilterHomePrice.FREE, EFilterHomePrice.NOT_FREE).contains(filter))
                model._filterProduct.value = EFilterHomeProduct.PRODUCT_ONLY
            model._filterPrice.value = filter
            val job = model.loadInitPostList(scope, onError, onDisconnected)

            // The event is tracked before join, so it does not wait for the reload to finish.
            if (filter == EFilterHomePrice.FREE)
                model._amplitude.track("filter_free")
            job.join()
        }
    }
}
