/*
 * Adapts a PartyValue into a no-argument function that returns its thumbnail.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyHome.page.item

import com.pellavio.cherrypic.models.vo.party.PartyValue

internal class PartyThumbnailGetter(private val partyValue: PartyValue) :
    () -> Any? {
    override fun invoke(): Any? {
        // The property is read on each call rather than cached when the object is built.
        return partyValue.partyThumbnail
    }
}
