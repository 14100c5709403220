/*
 * Builds a predicate that matches party contents carrying the given content id.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

import com.pellavio.cherrypic.models.vo.party.PartyContentValue

fun contentIdMatcher(contentId: Long): (PartyContentValue) -> Boolean = {
    it.contentId == contentId
}
