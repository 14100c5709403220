/*
 * Two sort orders for party content, where default() picks descending like count.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage

enum class PartyContentOrderBy {
    BY_LIKE_DESC,
    BY_TIMESTAMP_ASC,
    ;

    companion object {
        fun default() = BY_LIKE_DESC
    }
}
