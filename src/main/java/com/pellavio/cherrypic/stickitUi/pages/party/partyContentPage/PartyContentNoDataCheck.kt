/*
 * Callback that shows a short no-data toast and navigates back when no content id was supplied;
 * when a content id is present it does nothing.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

import android.content.Context
import android.widget.Toast
import com.pellavio.cherrypic.R

internal class PartyContentNoDataCheck(
    private val contentId: Long?,
    private val appContext: Context,
    private val popBack: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (contentId == null) {
            Toast.makeText(
                appContext,
                R.string.party_content_page_no_data,
                Toast.LENGTH_SHORT,
            ).show()
            popBack()
        }
    }
}
