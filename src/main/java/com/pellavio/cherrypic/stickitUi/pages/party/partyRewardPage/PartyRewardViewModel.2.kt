package com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage

import com.pellavio.cherrypic.R

/**
 * Both `when` blocks are exhaustive over the enum, so adding a constant fails to compile until it
 * gets a label and a server string.
 */
fun PartyContentOrderBy.textRes() = when(this){
    PartyContentOrderBy.BY_LIKE_DESC -> R.string.party_content_order_by_like_desc
    PartyContentOrderBy.BY_TIMESTAMP_ASC -> R.string.party_content_order_by_timestamp_asc
}

/**
 * Each sort order maps to the literal the server expects, so these strings must match the server's
 * values exactly; renaming an enum constant does not change what is sent.
 */
fun PartyContentOrderBy.toServerString() = when(this){
    PartyContentOrderBy.BY_TIMESTAMP_ASC -> "ascending"
    PartyContentOrderBy.BY_LIKE_DESC -> "like"
}
