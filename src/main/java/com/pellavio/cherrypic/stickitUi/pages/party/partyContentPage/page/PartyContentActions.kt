/*
 * Draws the top action bar of the party content page: a back button at the left, one main action
 * button centred, and a detail toggle at the right, all circular StickitButtons. The class keeps
 * its navigation callbacks, the view model and partyId from construction and renders when its
 * invoke operator is called inside a composable. The centre button is chosen from view model state
 * at composition: the reward button in party edit mode, otherwise the participate button. The
 * detail visibility state belongs to the caller; this bar only reads it and asks expandDetail for
 * the opposite value.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.theme.color.JUST_GRAYA0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0d
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY80
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.PartyContentViewModel
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.dialog.partySourceBottomSheet.PARTY_BLUE_ON_PRIMARY
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.dialog.partySourceBottomSheet.PARTY_BLUE_PRIMARY
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton

internal class PartyContentActions(
   private val popBack: () -> Unit,
   private val expandDetail: (Boolean) -> Unit,
   private val detailVisibility: State<Boolean>,
   private val viewModel: PartyContentViewModel,
   private val showPartyReward: (Long) -> Unit,
   private val partyId: Long,
   private val navigateToAccounts: () -> Unit,
   private val navigateToPartyUpload: (Long) -> Unit
) {
   @Composable
   operator fun invoke() {
      // The same width pads both outer edges, so the side buttons sit the same distance from each
      // border.
      val spacerSize = 20.dp
      Row(
         modifier = Modifier
            .padding(horizontal = 0.dp, vertical = 14.dp),
         horizontalArrangement = Arrangement.Start,
         verticalAlignment = Alignment.CenterVertically
      ) {
         Spacer(Modifier.width(spacerSize))
         StickitButton(
            onClick = remember(popBack) { { popBack() } },
            buttonStyle = EStyleButtonBase.newStyle(
               contentColor = STICKIT_GRAY100,
               containerColor = JUST_GRAYA0.copy(alpha = 0.5f),
               shape = CircleShape
            ),
            tag = "backButton"
         ) {
            ComposableSingletonsPartyContentPage.lambda_1(this, it)
         }
         // Weight 1 gives this row all width left between the two side buttons; the equal weighted
         // spacers on each side of the main button split the leftover width evenly, which centres
         // it.
         Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
         ) {
            Spacer(Modifier.weight(1f))
            // Read on every composition, so a change in edit mode takes effect the next time this
            // bar recomposes.
            if (viewModel.isPartyEditMode()) {
               StickitButton(
                  onClick = remember(showPartyReward, partyId) { { showPartyReward(partyId) } },
                  buttonStyle = EStyleButtonBase.newStyle(
                     contentColor = PARTY_BLUE_ON_PRIMARY,
                     containerColor = PARTY_BLUE_PRIMARY,
                     shape = CircleShape
                  ),
                  tag = "resultButton"
               ) {
                  ComposableSingletonsPartyContentPage.lambda_2(this, it)
               }
            } else {
               // Enabled only while the party is ongoing and either the party is available or the
               // user is logged out; for example, ongoing and logged in with partyAvailable false
               // gives a disabled button, while logged out it stays enabled so the tap can go to
               // the accounts page.
               StickitButton(
                  // Logged-out users are sent to the accounts page instead of the upload page
                  onClick = {
                     if (viewModel.isLogin()) navigateToPartyUpload(partyId) else navigateToAccounts()
                  },
                  enabled = viewModel.isPartyOnGoing() &&
                     (viewModel.partyAvailable.value || viewModel.isLogin().not()),
                  buttonStyle = EStyleButtonBase.newStyle(
                     contentColor = PARTY_BLUE_ON_PRIMARY,
                     borderColor = STICKIT_GRAY100,
                     containerColor = PARTY_BLUE_PRIMARY,
                     disabledBorderColor = STICKIT_GRAY80,
                     shape = CircleShape
                  ),
                  tag = "uploadButton"
               ) {
                  with(ParticipateButtonLabel(viewModel)) { invoke(it) }
               }
            }

            Spacer(Modifier.weight(1f))
         }
         // The lambda reads detailVisibility.value when clicked, not when built, so keying on the
         // State object is enough: when the detail is visible, a click passes false to
         // expandDetail.
         StickitButton(
            onClick = remember(expandDetail, detailVisibility) {
               { expandDetail(detailVisibility.value.not()) }
            },
            buttonStyle = EStyleButtonBase.newStyle(
               contentColor = STICKIT_GRAY100,
               containerColor = JUST_GRAYA0.copy(alpha = 0.5f),
               shape = CircleShape
            ),
            tag = "expandIcon"
         ) {
            // Built from the same State as the click, so the icon matches the value the next click
            // will flip.
            with(DetailIconContent(detailVisibility)) { invoke(it) }
         }
         Spacer(Modifier.width(spacerSize))
      }
   }


}
