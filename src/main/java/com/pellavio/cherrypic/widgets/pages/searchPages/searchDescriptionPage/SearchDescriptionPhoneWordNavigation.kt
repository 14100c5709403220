/*
 * Binds one word to the navigation callback as a no-argument function, so invoking it passes that
 * word to navigateToSearchResult.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchDescriptionPage

internal class SearchDescriptionPhoneWordNavigation(
    private val word: String,
    private val navigateToSearchResult : (String) -> Unit
) : () -> Unit {

    override fun invoke() {
        navigateToSearchResult(word)
    }

}
