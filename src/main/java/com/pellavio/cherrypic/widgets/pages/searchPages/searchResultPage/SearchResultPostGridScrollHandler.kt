/*
 * Adapts the post grid scroll callback to a function type and forwards the scope the caller passes
 * unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import kotlinx.coroutines.CoroutineScope

data class SearchResultPostGridScrollHandler(
    private val onPostGridScrolled: (scope: CoroutineScope) -> Unit,
) : (CoroutineScope) -> Unit {
    override fun invoke(it: CoroutineScope): Unit =
        run { onPostGridScrolled(it) }
}
