/*
 * Looks up the ticket-purchased string from resources with the stored context and delivers it
 * through onError, so that callback also carries confirmation text.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage

import android.content.Context

import com.pellavio.cherrypic.R

class TicketPurchasedMessage(
    private val onError: (String) -> Unit,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        onError(context.getString(R.string.edit_user_profile_ticket_purchased))
    }
}
