/*
 * Reports whether the search results are narrowed by the price or product filter.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import com.pellavio.cherrypic.data.enumData.filter.EFilterHomePrice
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomeProduct

internal class FilterActive(
    private val viewModel: SearchResultViewModel,
) : () -> Boolean {
    override fun invoke(): Boolean {
        // This is true when either filter is set to something other than ALL, and false only when
        // both are ALL.
        return viewModel.priceFilter.value != EFilterHomePrice.ALL ||
            viewModel.productFilter.value != EFilterHomeProduct.ALL
    }
}
