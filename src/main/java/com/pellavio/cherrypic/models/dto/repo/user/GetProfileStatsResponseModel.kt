package com.pellavio.cherrypic.models.dto.repo.user

/**
 * Profile statistics response; every count is nullable, so callers must handle missing values.
 */
class GetProfileStatsResponseModel(
    val followerCnt: Long?, // 팔로워 수
    val bookmarkCnt: Long?, // 북마크 수
    val postCnt: Long?, // 포스트 수
    val sellCnt: Long?, // 거래 횟수
    val totalVisits: Long?, // 총 방문자
    val todayVisits:Long?, // 오늘 방문자 수
)
