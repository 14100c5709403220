/*
 * Lays out the search description page as one full-screen lazy list: a sticky header built from
 * the back, search-word and navigation callbacks, then a single item built from the recent words,
 * recommended words, navigation and delete callbacks.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchDescriptionPage

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@OptIn(ExperimentalFoundationApi::class)
@Suppress("NAME_SHADOWING")
@Composable
internal operator fun SearchDescriptionPageContent.invoke() {

    LazyColumn(modifier = Modifier.fillMaxSize()) {

        // The header stays pinned at the top while the item below scrolls under it.
        stickyHeader {
            SearchDescriptionPageStickyHeader(
                popBack,
                searchWord,
                setSearchWord,
                navigateToSearchResult
            )()
        }

        item {
            SearchDescriptionPageItems(
                recentSearchWords,
                navigateToSearchResult,
                deleteSearchWord,
                recommendSearchWords
            )()
        }

    }

}
