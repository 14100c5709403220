/*
 * Holds the state of a search description screen: the current search word, recommended words
 * fetched from a meta repository, and recent searches managed by a recent-search repository. The
 * caller passes in the three state holders, so Compose observes them directly and this class only
 * reads and writes them. Network and repository work runs on Dispatchers.IO in the supplied scope.
 * Callbacks and edits to the recommended list switch back to Dispatchers.Main.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchDescriptionPage

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.repositories.repo.MetaRepository
import com.pellavio.cherrypic.repositories.repo.RecentSearchRepository
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchDescriptionViewModel(
    private val _searchWord: MutableState<String>,
    private val _recommendSearchWords: SnapshotStateList<String>,
    private val _recentSearchWords: SnapshotStateList<String>,

    override val application: Application,
    override val repoProvider: RepositoryProvider,
    override val userDefault: CherrypicUserInfo,
    override val viewModelScope: CoroutineScope,
) : CherrypicViewModelBase {
    private val recentSearchRepository: RecentSearchRepository = repoProvider.recentSearchRepo()
    private val metaRepository : MetaRepository = repoProvider.metaRepo()

    val recommendSearchWords: List<String> get() = _recommendSearchWords
    /**
     * toList returns a copy, so callers get a fixed snapshot that later edits to the recent list
     * won't change.
     */
    val recentSearchList: List<String> get() = _recentSearchWords.toList()
    val setSearchWord = { word: String ->
        _searchWord.value = word.replace("%", "")
    }
    val searchWord: String get() = _searchWord.value

    fun loadRecommendSearchWord(onError: (String) -> Unit, onDisconnected: () -> Unit): Job =
        viewModelScope.launch(Dispatchers.IO) {
            // Connectivity is checked before any request; when offline, only onDisconnected runs
            // and no fetch happens.
            if (!isNetworkConnectedNow()) withContext(Dispatchers.Main) { onDisconnected.invoke() }
            else {
                val response = metaRepository.getRecommendSearchWords()
                if (response is ApiState.Error) withContext(Dispatchers.Main) { onError.invoke(response.message) }
                else {
                    // Any response that is not ApiState.Error is treated as carrying data.
                    val list = response.data!!
                    withContext(Dispatchers.Main) {
                        // Clearing before adding replaces the old recommendations, so repeated
                        // loads don't pile up duplicates.
                        _recommendSearchWords.clear()
                        _recommendSearchWords.addAll(list)
                    }
                }
            }
        }

    fun addRecentSearchWord(word: String): Job =
        viewModelScope.launch(Dispatchers.IO) {
            // The repository gets the live recent list itself; the returned Job lets callers wait
            // for or cancel the work.
            recentSearchRepository.addSearchWord(word, _recentSearchWords)
        }

    fun deleteRecentSearchWord(word: String): Job =
        viewModelScope.launch(Dispatchers.IO) {
            recentSearchRepository.deleteSearchWord(word, _recentSearchWords)
        }

}
