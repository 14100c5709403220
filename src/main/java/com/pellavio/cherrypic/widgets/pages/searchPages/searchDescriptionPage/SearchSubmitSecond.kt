/*
 * Submit handler that saves the word, adds it to recent searches and opens its results, in that
 * order.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchDescriptionPage

internal class SearchSubmitSecond(
    private val viewModel: SearchDescriptionViewModel,
    private val navigateToSearchResult: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(word: String) {
        // An empty word skips all three steps.
        if (word.isNotEmpty()) {
            viewModel.setSearchWord(word)
            viewModel.addRecentSearchWord(word)
            navigateToSearchResult(word)
        }
    }
}
