/*
 * Builds a pull-to-refresh callback: each call launches a coroutine that sets the refreshing flag,
 * waits for the loader of the tab fixed at construction, then clears the flag.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import androidx.compose.runtime.MutableState

import com.pellavio.cherrypic.data.enumData.menu.category.ECategorySearchResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Reloads the grid of the selected tab while the refresh indicator is shown.
internal class PullToRefreshAction(
    private val localScope: CoroutineScope,
    private val refreshing: MutableState<Boolean>,
    private val selectedTab: ECategorySearchResult,
    private val initPostGrid: (CoroutineScope) -> Job,
    private val initUserGrid: (CoroutineScope) -> Job,
) : () -> Unit {
    override fun invoke() {
        localScope.launch {
            refreshing.value = true
            when (selectedTab) {
                // join suspends until the loader's job ends, so the flag stays true for the whole
                // reload.
                ECategorySearchResult.POST -> initPostGrid(localScope).join()
                ECategorySearchResult.USER -> initUserGrid(localScope).join()
                else -> {}
            }
            // Tabs other than POST and USER load nothing, so the flag drops at once.
            refreshing.value = false
        }
    }
}
