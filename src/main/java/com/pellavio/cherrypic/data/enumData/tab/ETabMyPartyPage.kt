/*
 * Lists the two tabs of the my-party page, with CREATED_PARTY as the default tab.
 */
package com.pellavio.cherrypic.data.enumData.tab

enum class ETabMyPartyPage {
    CREATED_PARTY,
    PARTICIPATED_CONTENT;
    companion object {
        fun default() : ETabMyPartyPage {
            return CREATED_PARTY
        }
    }
}
