/*
 * Keeps per-id post and user changes in maps that the subclass supplies. The public getters return
 * those same maps typed read-only, so each putChange call shows through them.
 */
package com.pellavio.cherrypic.sync.syncViewModelBase

import com.pellavio.cherrypic.models.vo.sync.PostChangesValue
import com.pellavio.cherrypic.models.vo.sync.UserChangesValue

abstract class PostAndUserSyncViewModel(
    private val _postChangeMap: MutableMap<Long, PostChangesValue?>,
    private val _userChangeMap: MutableMap<Long, UserChangesValue>
) : PostAndUserSyncReceiveViewModel {

    // 상태 프로퍼티 노출
    val postChangeMap: Map<Long, PostChangesValue?> get() = _postChangeMap
    val userChangeMap: Map<Long, UserChangesValue> get() = _userChangeMap

    fun putChange(postId: Long, changes: PostChangesValue?) {
        _postChangeMap[postId] = changes
    }
    /**
     * Protected, unlike the post overload, so only subclasses can record user changes.
     */
    protected fun putChange(userId: Long, changes: UserChangesValue) {
        _userChangeMap[userId] = changes
    }
}
