/*
 * Declares suspending handlers that are given a post or user change together with that post's or
 * user's id.
 */
package com.pellavio.cherrypic.sync.syncViewModelBase

import com.pellavio.cherrypic.models.vo.sync.PostChangesValue
import com.pellavio.cherrypic.models.vo.sync.UserChangesValue

interface PostAndUserSyncReceiveViewModel {

    suspend fun handlePostChanged(postId: Long, changes: PostChangesValue)
    suspend fun handleUserChanged(userId: Long, changes: UserChangesValue)

}
