/*
 * Builds a SearchDescriptionViewModel during composition and backs it with remembered state. The
 * search word and recent searches use saveable storage, while recommended words come from
 * rememberSnapshotStateList. A new view model object is made on each recomposition, but it wraps
 * the same remembered holders.
 */
@file:JvmName("SearchDescriptionViewModelKt")

package com.pellavio.cherrypic.widgets.pages.searchPages.searchDescriptionPage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.toMutableStateList
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList
import com.pellavio.cherrypic.utils.snapshotStateList.rememberStateListSaveable

@Composable
fun getSearchDescriptionViewModel(searchWord: String): SearchDescriptionViewModel = run {
    val repositoryProvider = getRepositoryProvider()
    // This read runs on every call of this function, even when the remembered list already exists.
    val recentSearchWords = repositoryProvider.recentSearchRepo().getRecentSearchWords()
    SearchDescriptionViewModel(
        _searchWord = rememberSaveable { mutableStateOf(searchWord) },
        _recentSearchWords = rememberStateListSaveable { recentSearchWords.toMutableStateList() },
        _recommendSearchWords = rememberSnapshotStateList(),
        application = getApplication(),
        repoProvider = repositoryProvider,
        userDefault = getUserInfo(),
        viewModelScope = rememberCoroutineScope()
    )
}
