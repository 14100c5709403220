/*
 * Shows the party detail view for one party, filling all available space; the class is rendered by
 * calling its invoke operator from a composable.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.view.PartyDetailView

internal class PartyDetailContent(
   private val partyId: Long,
   private val navigateToPartyContent: (Long) -> Unit,
   private val dismissAndMoveToContent: (Int) -> Unit
) {
   @Composable
   operator fun invoke() {

      // partyId and both callbacks are handed to PartyDetailView unchanged.
      PartyDetailView(
         modifier = Modifier.fillMaxSize(),
         partyId = partyId,
         navigateToPartyContent = navigateToPartyContent,
         dismissAndMoveToContent = dismissAndMoveToContent
      )
   }
}
