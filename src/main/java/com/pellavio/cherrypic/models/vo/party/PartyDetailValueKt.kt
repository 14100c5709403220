/*
 * Converts a reward type to an integer code: Coin gives 0, Product gives 1.
 */
package com.pellavio.cherrypic.models.vo.party

fun ETypePartyReward.toServerInt(): Int = when (this) {
    is ETypePartyReward.Coin -> 0
    ETypePartyReward.Product -> 1
}
