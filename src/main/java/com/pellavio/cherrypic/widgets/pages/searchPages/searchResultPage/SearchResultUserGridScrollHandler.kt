/*
 * Adapts the user grid scroll callback to a function type and forwards the scope the caller passes
 * unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import kotlinx.coroutines.CoroutineScope

data class SearchResultUserGridScrollHandler(
    private val onUserGridScrolled: (scope: CoroutineScope) -> Unit,
) : (CoroutineScope) -> Unit {
    override fun invoke(it: CoroutineScope) {
        run { onUserGridScrolled(it) }
    }
}
