/*
 * Keeps recent search words as a JSON array in shared preferences. Each change edits the caller's
 * SnapshotStateList first, so Compose sees it, and then saves the whole list.
 */
package com.pellavio.cherrypic.repositories.repo

import android.content.SharedPreferences
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.pellavio.cherrypic.repositories.sources.local.sharedPreferencse.CherrypicSharedPreferencesEncryptedBase
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RecentSearchRepository @Inject constructor(
    override val sharedPreferences: SharedPreferences,
) : CherrypicSharedPreferencesEncryptedBase {

    fun addSearchWord(searchWord: String, list: SnapshotStateList<String>) {
        // Removing first moves a repeated word to the front instead of adding it twice. For
        // example, with 8 words, re-adding one gives 7 and then 8 again, while a new word gives 9
        // and the loop drops index 8, the oldest.
        list.remove(searchWord)
        list.add(0, searchWord)

        while (list.size > 8) {
            list.removeAt(8)
        }
        save(list)
    }

    fun deleteSearchWord(searchWord: String, list: SnapshotStateList<String>) {
        list.remove(searchWord)
        save(list)
    }

    private fun save(searchWords: SnapshotStateList<String>) {
        val temp = searchWords.toList()
        val x = Gson().toJson(temp)

        putStringValue(RECENT_SEARCH, x)
    }

    fun getRecentSearchWords(): List<String> {
        val recentSearch = getStringValue(RECENT_SEARCH)
        val temp = recentSearch ?: "[]"
        return Gson().fromJson(temp, List::class.java) as List<String>
    }
}

private const val RECENT_SEARCH = "recent_search_tag"
