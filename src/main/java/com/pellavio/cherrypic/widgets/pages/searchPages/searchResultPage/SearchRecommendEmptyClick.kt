/*
 * A no-argument click action that only calls the navigation callback it was given.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

internal class SearchRecommendEmptyClick(
    private val navigateToSearchRecommendSearchWordsEmpty: () -> Unit
) : Function0<Unit> {
    override fun invoke(): Unit = navigateToSearchRecommendSearchWordsEmpty()
}
