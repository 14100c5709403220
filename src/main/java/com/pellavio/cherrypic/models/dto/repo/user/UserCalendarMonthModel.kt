/*
 * Immutable holder of an Int day, a thumbnailUrl and postCnt.
 */
package com.pellavio.cherrypic.models.dto.repo.user

data class UserCalendarMonthModel (
    val day: Int,
    val thumbnailUrl: String,
    val postCnt: Int
)
