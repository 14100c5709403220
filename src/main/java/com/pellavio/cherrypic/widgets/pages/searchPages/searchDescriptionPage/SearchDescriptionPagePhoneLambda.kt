/*
 * Lays out the phone version of the search description page as a lazy column that fills the screen
 * and centres its items horizontally. The constructor captures the current search word, the recent
 * and recommended word lists and four callbacks, and invoke passes all of them, plus dirty,
 * unchanged to SearchDescriptionPagePhoneLazyContent, which supplies the column's items.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchDescriptionPage

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal class SearchDescriptionPagePhoneLambda(
    private val searchWord: String,

    private val recentSearchWords: List<String>,
    private val recommendSearchWords: List<String>,

    private val deleteSearchWord: (String) -> Unit,
    private val popBack: () -> Unit,
    private val setSearchWord: (String) -> Unit,
    private val navigateToSearchResult: (String) -> Unit,

    private val dirty: Int): Function2<Composer, Int, Unit> {
    /**
     * Each call creates a new SearchDescriptionPagePhoneLazyContent from the values captured at
     * construction, so the list reflects whatever this object was built with.
     */
    override fun invoke(composer: Composer, changed: Int) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = SearchDescriptionPagePhoneLazyContent(
                searchWord,
                recentSearchWords,
                recommendSearchWords,
                deleteSearchWord,
                popBack,
                setSearchWord,
                navigateToSearchResult,
                dirty),
        )
    }
}
