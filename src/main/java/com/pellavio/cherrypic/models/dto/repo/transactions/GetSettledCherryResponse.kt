/*
 * Holds four integer counts, one each for reject, pending, approved and settled.
 */
package com.pellavio.cherrypic.models.dto.repo.transactions

data class GetSettledCherryResponse(
    val reject: Int,
    val pending: Int,
    val approved: Int,
    val settled: Int
)
