/*
 * Binds a followed community tag and a coroutine scope to setTagFocused, giving a no-argument
 * callback that passes both on every call.
 */
package com.pellavio.cherrypic.stickitUi.view

import com.pellavio.cherrypic.models.vo.tag.communityTag.FollowingCommunityTagValue

import kotlinx.coroutines.CoroutineScope

internal class StickitAppbarFollowingTagClickHandler(
    val setTagFocused: (tag: FollowingCommunityTagValue, scope: CoroutineScope) -> Unit,
    val tag: FollowingCommunityTagValue,
    val scope: CoroutineScope,
): () -> Unit {
    /**
     * Each call passes the same tag and scope that were given at construction.
     */
    override fun invoke() = setTagFocused(tag, scope)
}
