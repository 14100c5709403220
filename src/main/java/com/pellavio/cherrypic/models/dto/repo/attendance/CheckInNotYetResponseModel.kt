/*
 * Immutable data class wrapping one Boolean flag, isAttended, compared by value.
 */
package com.pellavio.cherrypic.models.dto.repo.attendance

data class CheckInNotYetResponseModel(
    val isAttended: Boolean
)
