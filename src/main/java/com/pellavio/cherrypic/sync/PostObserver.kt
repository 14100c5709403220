/*
 * Receives a post's id and changes from PostObservable.notifyObservers.
 */
package com.pellavio.cherrypic.sync

import com.pellavio.cherrypic.models.vo.sync.PostChangesValue

interface PostObserver {
    suspend fun handlePostChanged(postId: Long, changes: PostChangesValue)
}
