/*
 * Three tabs of the user's party page, with PARTY_IN_PROGRESS as the default.
 */
package com.pellavio.cherrypic.data.enumData.category

enum class ECategoryMyPartyPage {
    PARTY_IN_PROGRESS,
    PARTY_READY_TO_REWARD,
    PARTY_REWARD_FINISHED;
    companion object {
        fun default() = PARTY_IN_PROGRESS
    }
}
