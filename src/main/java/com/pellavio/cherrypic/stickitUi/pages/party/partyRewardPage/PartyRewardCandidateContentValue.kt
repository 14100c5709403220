/*
 * Immutable holder for one content item, with its participant, a like count and thumbnail that may
 * be null, and a block flag.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage

import com.pellavio.cherrypic.models.vo.party.PartyParticipantValue

data class PartyRewardCandidateContentValue(
    val contentId: Long,
    val user: PartyParticipantValue,
    val likeCount: Int?,
    val contentThumbnail: String?,
    val isBlock: Boolean,
)
