/*
 * Turns a stored receiver into a tab-selection callback that casts it to SearchResultViewModel and
 * calls selectTab; any other receiver makes the cast throw.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import com.pellavio.cherrypic.data.enumData.menu.category.ECategorySearchResult


internal class SelectTabReference(
    private val receiver: Any?,
) : (ECategorySearchResult) -> Unit {
    override fun invoke(p1: ECategorySearchResult) {
        (receiver as SearchResultViewModel).selectTab(p1)
    }
}
