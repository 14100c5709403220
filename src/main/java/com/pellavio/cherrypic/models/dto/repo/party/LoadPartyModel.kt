/*
 * Describes a single party with its schedule, counts, creator and joiners; all dates are kept as
 * raw strings.
 */
package com.pellavio.cherrypic.models.dto.repo.party

/**
 * Only userId, rewardEndDate, rewardInfo and user are nullable; the joiners list is declared
 * non-null.
 */
data class LoadPartyModel(
    val id: Long,
    val userId: Long?,
    val category: Int,
    val title: String,
    val minimumUserCnt: Int,
    val status: Int,
    val joinerRequirementsType: Int,
    val startDate: String,
    val endDate: String,
    val rewardEndDate: String?,
    val rewardInfo: String?,
    val joinerCnt: Int,
    val user: PartyUserModel?,
    val partyTemplatePage: PartyDetailTemplate,
    val joiners: List<PartyUserModel>,
)
