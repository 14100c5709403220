/*
 * Shows a short no-data toast, then returns the pager to page zero when a party id exists,
 * otherwise calls onFail.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

import android.widget.Toast

import com.pellavio.cherrypic.R

suspend fun PartyContentViewModel.showNoPartyContent(partyId: Long?, onFail: () -> Unit) {
    Toast.makeText(
        appContext,
        R.string.party_content_page_no_data,
        Toast.LENGTH_SHORT
    )
        .show()
    if (partyId != null) {
        pagerState.scrollToPage(0)
    } else {
        onFail()
    }
}
