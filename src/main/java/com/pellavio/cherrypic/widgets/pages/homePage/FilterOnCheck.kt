/*
 * Reports whether any home filter is active by reading the view model's current price and product
 * filter values at call time.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.data.enumData.filter.EFilterHomePrice
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomeProduct

class FilterOnCheck(
    private val viewModel: NewHomeViewModel
) : () -> Boolean {
    override fun invoke(): Boolean {
        // Either filter differing from ALL gives true; only both at ALL gives false.
        return viewModel.priceFilter.value != EFilterHomePrice.ALL ||
            viewModel.productFilter.value != EFilterHomeProduct.ALL
    }
}
