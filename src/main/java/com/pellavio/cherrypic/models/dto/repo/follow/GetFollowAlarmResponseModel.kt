/*
 * Wraps one nullable Boolean, followAlarm, so null stays distinct from false.
 */
package com.pellavio.cherrypic.models.dto.repo.follow

import com.google.errorprone.annotations.Keep

@Keep
data class GetFollowAlarmResponseModel (
    val followAlarm: Boolean?
)
