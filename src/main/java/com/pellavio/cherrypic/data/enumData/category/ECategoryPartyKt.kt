/*
 * Gives CONTEST its integer code 0, which fromInt reverses, and its label string resource.
 */
@file:JvmName("ECategoryPartyKt")

package com.pellavio.cherrypic.data.enumData.category

import com.pellavio.cherrypic.R

fun ECategoryParty.toServerInt() = when(this) {
    ECategoryParty.CONTEST -> 0
}

fun ECategoryParty.textRes(): Int = when(this) {
    ECategoryParty.CONTEST -> R.string.party_category_contest
}
