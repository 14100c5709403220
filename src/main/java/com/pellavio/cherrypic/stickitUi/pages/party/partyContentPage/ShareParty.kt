/*
 * Shares an app link for a party using the share-party title string.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

import android.content.Context
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.utils.web.shareApplink

internal class ShareParty(
    private val context: Context,
) : (Long) -> Unit {
    override fun invoke(partyId: Long) {
        // The path is "party/" plus the id, so party 42 yields "party/42".
        shareApplink(
            context,
            R.string.party_content_page_share_party_title,
            "party/$partyId",
        )
    }
}
