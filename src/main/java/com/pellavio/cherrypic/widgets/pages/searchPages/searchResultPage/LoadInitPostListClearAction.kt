/*
 * Removes every entry from the view model's post list when invoked.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

internal class LoadInitPostListClearAction(private val viewModel: SearchResultViewModel) {
    suspend operator fun invoke() {
        viewModel._postList.clear()
    }
}
