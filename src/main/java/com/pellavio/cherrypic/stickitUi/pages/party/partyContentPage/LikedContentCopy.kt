/*
 * Copies a content with isLiked set opposite to isLike, the state before toggling.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

import com.pellavio.cherrypic.models.vo.party.PartyContentValue

fun likedContentCopy(it: PartyContentValue, isLike: Boolean) = it.copy(
    isLiked = !isLike
)
