/*
 * Implements the function type (Boolean) -> Unit, so an instance can be passed wherever such a
 * callback is expected, and the flag alone picks the branch.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.item

import android.content.Context
import android.widget.Toast

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.models.vo.party.PartyDetailValue

/**
 * Closes the party menu and deletes the party when allowed; otherwise shows a toast.
 */
internal class PartyDeleteMenuAction(
    private val showPartyMenu: (Boolean) -> Unit,
    private val deleteParty: (Long) -> Unit,
    private val partyDetailValue: PartyDetailValue,
    private val context: Context
) : (Boolean) -> Unit {
    override fun invoke(confirm: Boolean) {
        if (confirm) {
            // The menu close is requested before the delete callback runs, in that order.
            showPartyMenu(false)
            deleteParty(partyDetailValue.partyId)
        } else {
            Toast.makeText(context, R.string.party_content_page_delete_unavailable, Toast.LENGTH_SHORT).show()
        }
    }
}
