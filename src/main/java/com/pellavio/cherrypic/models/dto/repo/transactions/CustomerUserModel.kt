/*
 * Holds a user id and name as an immutable data pair.
 */
package com.pellavio.cherrypic.models.dto.repo.transactions

import androidx.annotation.Keep

@Keep
data class CustomerUserModel (
    val id: Long,
    val name: String,
)
