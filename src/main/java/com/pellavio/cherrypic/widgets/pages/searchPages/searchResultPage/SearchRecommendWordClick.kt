/*
 * A no-argument click action that passes its fixed text to the recommend-words navigation
 * callback.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

internal class SearchRecommendWordClick(
    private val navigateToSearchRecommendSearchWords: (String) -> Unit,
    private val text: String
) : Function0<Unit> {
    override fun invoke() = navigateToSearchRecommendSearchWords(text)
}
