/*
 * Immutable Parcelable value carrying one party's listing data: host, name, participation type,
 * counts, thumbnail and member profile image URLs, start, end and reward-end epochs, category,
 * status and reward count. Nullable fields (host, thumbnail, reward end, category, status) may be
 * absent. The companion builds a filled sample instance.
 */
package com.pellavio.cherrypic.models.vo.party

import android.os.Parcelable

import com.pellavio.cherrypic.data.enumData.category.ECategoryParty
import com.pellavio.cherrypic.data.enumData.type.ETypePartyParticipation
import com.pellavio.cherrypic.repositories.repo.EStatusParty
import com.pellavio.cherrypic.utils.date.epochSecond.getCurrentEpochSecondMillis
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable implementation from the constructor properties, so every
 * property type here must be one Parcelize can write.
 */
@Parcelize
data class PartyValue (
    val partyId: Long,
    val partyHost: PartyParticipantValue?,
    val partyName: String,
    val participationType: ETypePartyParticipation,
    val partyContentCount: Int,
    val minimumUserCnt: Int,

    val partyThumbnail: String?,
    val partyMemberProfiles: List<String>,

    val partyStartEpoch: Long,
    val partyEndEpoch: Long,
    val partyRewardEndEpoch: Long?,

    val category: ECategoryParty?,
    val status: EStatusParty?,

    val rewardCount: Int
):Parcelable {
    companion object {
        /**
         * Timestamps are read at each call, so each call yields different epochs. The end offset
         * 604800000 * 2 = 1,209,600,000 still fits in Int, but times 4 would reach 2,419,200,000
         * and overflow Int, hence the L suffix.
         */
        fun example() = PartyValue(
            partyId = 25,
            partyHost = PartyParticipantValue.example(0),
            partyName = "다 함께 놀아요 파티",
            participationType = ETypePartyParticipation.OPEN_TO_ALL,
            partyContentCount = 10,
            minimumUserCnt = 5,
            
            partyThumbnail = "https://cdn.pixabay.com/photo/2017/04/05/00/44/dandelion-2203596_960_720.jpg",
            partyMemberProfiles = listOf(
                "https://cdn.pixabay.com/photo/2022/10/19/01/02/woman-7531315_960_720.png",
                "https://cdn.pixabay.com/photo/2020/05/17/20/21/cat-5183427_960_720.jpg",
                "https://cdn.pixabay.com/photo/2014/11/29/19/33/bald-eagle-550804_960_720.jpg",
                "https://cdn.pixabay.com/photo/2024/04/14/23/33/ai-generated-8696453_960_720.png",
            ),
            partyStartEpoch = getCurrentEpochSecondMillis(),
            partyEndEpoch = getCurrentEpochSecondMillis() + 604800000 * 2,
            partyRewardEndEpoch = getCurrentEpochSecondMillis() + 604800000L * 4,

            category = ECategoryParty.defalut(),
            status = EStatusParty.ON_GOING,
            rewardCount = 0
        )
    }
}
