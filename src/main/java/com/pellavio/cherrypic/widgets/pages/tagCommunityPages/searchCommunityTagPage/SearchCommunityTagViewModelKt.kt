/*
 * Builds a SearchCommunityTagViewModel in composition from a saveable query string, a remembered
 * list of matching tags, app-wide dependencies and a coroutine scope tied to this composable.
 * Because the state holders are remembered, rebuilding the view model on each recomposition keeps
 * the current query and results.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.searchCommunityTagPage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.models.vo.tag.communityTag.CommunityTagValue
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.utils.snapshotStateList.rememberStateListSaveable

@Composable
fun getSearchCommunityTagViewModel(): SearchCommunityTagViewModel {
    // rememberSaveable keeps the typed query when the activity is recreated.
    val searchCommunityTagState = rememberSaveable { mutableStateOf("") }
    // The factory runs only when no remembered list exists, and it starts the results with an
    // empty SnapshotStateList.
    val searchCommunityTags = rememberStateListSaveable { SnapshotStateList<CommunityTagValue>() }
    val application = getApplication()
    val userInfo = getUserInfo()
    val repositoryProvider = getRepositoryProvider()
    val coroutineScope = rememberCoroutineScope()
    return SearchCommunityTagViewModel(
        searchCommunityTagState,
        searchCommunityTags,
        application,
        repositoryProvider,
        userInfo,
        coroutineScope,
    )
}
