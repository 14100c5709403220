/*
 * Binds a fixed word to the navigation callback, yielding a no-argument action for it.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchDescriptionPage

private class NavigateToWord(
    private val navigateToSearchResult: (String) -> Unit,
    private val word: String
) : () -> Unit {
    override fun invoke() {
        navigateToSearchResult(word)
    }
}
