/*
 * Holds one party as immutable data: title, user, integer category and status, date strings and
 * counters.
 */
package com.pellavio.cherrypic.models.dto.repo.party

/**
 * Only rewardEndDate may be null.
 */
data class MyPartyContentPartyModel(
    val id: Long,
    val title: String,
    val user: PartyDetailUserModel,
    val category: Int,
    val minimumUserCnt: Int,
    val status: Int,
    val startDate: String,
    val endDate: String,
    val rewardEndDate: String?,
    val likeCnt: Int,
    val joinerCnt: Int,
)
