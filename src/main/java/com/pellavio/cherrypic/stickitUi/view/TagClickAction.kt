/*
 * Captures a followed tag and its item's coroutine scope in a no-argument click callback that
 * passes both to setTagFocused.
 */
package com.pellavio.cherrypic.stickitUi.view

import com.pellavio.cherrypic.models.vo.tag.communityTag.FollowingCommunityTagValue

import kotlinx.coroutines.CoroutineScope

internal fun tagClickAction(
    setTagFocused: (FollowingCommunityTagValue, CoroutineScope) -> Unit,
    tag: FollowingCommunityTagValue,
    localScope: CoroutineScope
): () -> Unit = { setTagFocused(tag, localScope) }
