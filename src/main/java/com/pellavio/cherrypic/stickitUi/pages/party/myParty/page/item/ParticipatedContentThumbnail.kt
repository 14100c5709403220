/*
 * Wraps a party entry as a no-argument function returning its content thumbnail, read on each
 * call, possibly null.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.myParty.page.item

import com.pellavio.cherrypic.models.vo.party.MyPartyContentValue

class ParticipatedContentThumbnail(
    private val partyValue:MyPartyContentValue
) : () -> String? {
    override fun invoke(): String? {
        return partyValue.contentThumbnail
    }
}
