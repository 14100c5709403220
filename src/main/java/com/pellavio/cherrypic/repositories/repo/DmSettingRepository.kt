/*
 * Stores the DM user search history as a single comma-separated string of user IDs in
 * SharedPreferences, reading and writing it under one key through the base helpers.
 */
package com.pellavio.cherrypic.repositories.repo

import android.content.SharedPreferences
import com.pellavio.cherrypic.repositories.sources.local.sharedPreferencse.CherrypicSharedPreferencesBase
import java.util.StringTokenizer
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DmSettingRepository @Inject constructor(
    override val sharedPreferences: SharedPreferences
) : CherrypicSharedPreferencesBase {

    fun getRecentSearchedUsers(): List<Long> {
        val str = getStringValue("dm_recent_searched_user_ids", "")
        // For example, "12,34" gives [12, 34]. An empty string gives no tokens and an empty list,
        // and a non-numeric token makes toLong throw.
        val tokens = StringTokenizer(str, ",")
        val arr = LongArray(tokens.countTokens())
        for (i in 0 until tokens.countTokens()) {
            arr[i] = tokens.nextToken().toLong()
        }
        return arr.toList()
    }
    
    fun saveRecentSearchedUsers(userIds: List<Long>) {
        putStringValue("dm_recent_searched_user_ids", userIds.joinToString(","))
    }
}
