/*
 * Suspend effect that starts loading a party's details, passing PartyContentNoDataCheck as the
 * callback that handles a missing content id.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

import android.content.Context
import kotlinx.coroutines.CoroutineScope

internal class LoadPartyDetailEffect(
    private val partyId: Long?,
    private val viewModel: PartyContentViewModel,
    private val contentId: Long?,
    private val appContext: Context,
    private val popBack: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With a null partyId nothing is requested.
        partyId?.let {
            viewModel.initLoadPartyDetail(
                it,
                PartyContentNoDataCheck(contentId, appContext, popBack),
            )
        }
    }
}
