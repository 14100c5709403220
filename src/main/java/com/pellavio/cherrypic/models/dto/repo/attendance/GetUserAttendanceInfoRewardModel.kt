/*
 * Four Boolean fields named by the backticked digits 1 through 4.
 */
package com.pellavio.cherrypic.models.dto.repo.attendance

data class GetUserAttendanceInfoRewardModel(
    val `1`: Boolean,
    val `2`: Boolean,
    val `3`: Boolean,
    val `4`: Boolean
)
