/*
 * Tabs of the party content info area, with DESCRIPTION as the default.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page

enum class ETabPartyContentInfo {
    DESCRIPTION,
    PARTICIPANTS,
    REWARDS ;

    companion object {
        fun default_(): ETabPartyContentInfo = DESCRIPTION
    }
}
