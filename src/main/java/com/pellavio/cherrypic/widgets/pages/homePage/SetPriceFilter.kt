/*
 * Single-argument callback that forwards the chosen price filter to the home view model's setter.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.data.enumData.filter.EFilterHomePrice

internal class SetPriceFilter(
    private val viewModel: NewHomeViewModel
) : (EFilterHomePrice) -> Unit {
    override fun invoke(value: EFilterHomePrice) {
        viewModel.setPriceFilter(value)
    }
}
