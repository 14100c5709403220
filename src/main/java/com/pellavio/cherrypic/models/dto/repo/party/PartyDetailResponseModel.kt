/*
 * Holds the full detail of one party as a data class: scalar fields plus a nested user, a list of
 * tags and a template page model.
 */
package com.pellavio.cherrypic.models.dto.repo.party

/**
 * Category, status and joinerRequirementsType are bare Ints and dates are Strings, so their
 * meaning and parsing are left to the code that reads them.
 */
data class PartyDetailResponseModel(
    val id: Long,
    val userId: Long,
    val user: PartyDetailUserModel,
    val category: Int,
    val title: String,
    val description: String?,         // nullable
    val minimumUserCnt: Int,
    val status: Int,
    val joinerRequirementsType: Int,
    val targetUserIds: List<Long>,
    val startDate: String,
    val endDate: String,
    val rewardInfo: String?,          // nullable
    val likeCnt: Int,
    val joinerCnt: Int,
    val createdAt: String,
    val updatedAt: String,
    val tags: List<PartyTagModel>,
    val partyTemplatePage: PartyDetailTemplatePageModel
)
