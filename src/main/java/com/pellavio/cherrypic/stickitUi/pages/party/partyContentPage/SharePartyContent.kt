/*
 * Shares an app link to one piece of content within a party, using the same title string as party
 * sharing.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

import android.content.Context
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.utils.web.shareApplink

internal class SharePartyContent(
    private val context: Context,
) : (Long?, Long) -> Unit {
    override fun invoke(partyId: Long?, contentId: Long) {
        // The content id travels as a query parameter, so party 7 with content 3 yields
        // "party/7?contentId=3".
        shareApplink(
            context,
            R.string.party_content_page_share_party_title,
            "party/$partyId?contentId=$contentId",
        )
    }
}
