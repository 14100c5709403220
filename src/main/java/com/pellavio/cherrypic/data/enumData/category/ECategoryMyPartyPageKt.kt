/*
 * Maps each party-page tab to an integer code and to its label string resource.
 */
@file:JvmName("ECategoryMyPartyPageKt")

package com.pellavio.cherrypic.data.enumData.category

import com.pellavio.cherrypic.R

/**
 * The codes 0, 1 and 2 follow the declaration order but are written out explicitly, so reordering
 * the constants leaves the codes unchanged.
 */
fun ECategoryMyPartyPage.toServerInt() =
    when (this) {
        ECategoryMyPartyPage.PARTY_IN_PROGRESS -> 0
        ECategoryMyPartyPage.PARTY_READY_TO_REWARD -> 1
        ECategoryMyPartyPage.PARTY_REWARD_FINISHED -> 2
    }

fun ECategoryMyPartyPage.textRes() =
    when (this) {
        ECategoryMyPartyPage.PARTY_IN_PROGRESS -> R.string.my_party_page_category_party_in_progress
        ECategoryMyPartyPage.PARTY_READY_TO_REWARD -> R.string.my_party_page_category_party_ready_to_reward
        ECategoryMyPartyPage.PARTY_REWARD_FINISHED -> R.string.my_party_page_category_party_reward_finished
    }
