/*
 * Reloads the initial post list only when updateMode holds a value, then clears it.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import androidx.compose.runtime.MutableState
import com.pellavio.cherrypic.data.enumData.status.EStatusPostMode
import kotlinx.coroutines.CoroutineScope

private suspend fun updateSearchResultPosts(
    updateMode: MutableState<EStatusPostMode?>,
    viewModel: SearchResultViewModel,
    scope: CoroutineScope,
    onError: (String?) -> Unit,
    onDisconnected: () -> Unit
) {
    // Only whether the mode is non-null matters; the mode value itself is not passed on.
    updateMode.value?.let {
        viewModel.loadInitPostList(scope, onError, onDisconnected)
        // Reset to null so later calls do nothing until a new mode is set.
        updateMode.value = null
    }
}
