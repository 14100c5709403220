/*
 * Adapts viewModel.selectTab into a function value that takes a search-result category.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import com.pellavio.cherrypic.data.enumData.menu.category.ECategorySearchResult

private class SelectTabFunction(
    private val viewModel: SearchResultViewModel
) : (ECategorySearchResult) -> Unit {
    override fun invoke(category: ECategorySearchResult) = viewModel.selectTab(category)
}
