/*
 * Adapts the view model's recent-word deletion to a plain (String) -> Unit callback.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchDescriptionPage

internal class DeleteRecentSearchWordFirst(
    private val viewModel: SearchDescriptionViewModel
) : (String) -> Unit {
    override fun invoke(word: String) {
        viewModel.deleteRecentSearchWord(word)
    }
}
