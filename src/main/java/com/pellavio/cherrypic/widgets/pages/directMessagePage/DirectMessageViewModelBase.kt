/*
 * Declares what a direct-message page reads: user search data and the search word, plus
 * following-only and push-alarm flags as Compose State; settings load as a cancellable Job.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import androidx.compose.runtime.State

import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageUserValue

import kotlinx.coroutines.Job

interface DirectMessageViewModelBase {
    /** User search state */
    val userMap: Map<String, DirectMessageUserValue>
    /**
     * Holds Long ids, while userMap is keyed by String.
     */
    val recentSearchedUserIds: List<Long>
    val searchedUsers: List<DirectMessageUserValue>
    val userSearchWord: State<String>

    /** Following-only direct message setting */
    val followingOnlyDM: State<Boolean>
    /** User push alarm state */
    val pushAlarm: State<Boolean>
    fun loadDirectMessageSettingConfig(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
    ): Job
}
