/*
 * Builds the body of a party content screen. It draws a blurred party background, then a second
 * blurred layer for the current page whose opacity follows the detail visibility. Below those it
 * stacks a product section, an action bar and a detail panel in a column. The class only hands its
 * callbacks and view model on to child composables. The shared detailVisibility state drives both
 * the overlay fade and the detail panel height. invoke needs the enclosing BoxWithConstraints
 * scope because it reads that scope's maxHeight.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.PartyContentViewModel
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface

/**
 * Holds the party id, view model, visibility state and every callback the children need, so that
 * invoke only needs the parent scope.
 */
class PartyContentBoxContent(
    private val detailVisibility: State<Boolean>,
    private val viewModel: PartyContentViewModel,
    private val expandDetail: (Boolean) -> Unit,
    private val navigateToUser: (userId: Long) -> Unit,
    private val shareParty: (partyId: Long) -> Unit,
    private val reportParty: (partyId: Long) -> Unit,

    private val downloadPartyBackground: (partyId: Long) -> Unit,
    private val sharePartyContent: (partyId: Long, partyContentId: Long) -> Unit,

    private val likePartyContent: (isLiked: Boolean, partyContentId: Long) -> Unit,
    private val reportPartyContent: (partyContentId: Long) -> Unit,
    private val deletePartyContent: (partyContentId: Long) -> Unit,

    private val editPartyContent: (partyContentId: Long) -> Unit,
    private val editParty: (partyId: Long) -> Unit,
    private val deleteParty: (partyId: Long) -> Unit,

    private val showSourceViewByPartyId: (partyId: Long) -> Unit,
    private val showSourceViewByContentId: (partyId: Long) -> Unit,
    private val popBack: () -> Unit,
    private val showPartyReward: (partyId: Long) -> Unit,
    private val partyId: Long,
    private val navigateToAccounts: () -> Unit,
    private val navigateToPartyUpload: (partyId: Long) -> Unit,
    private val navigateToPartyContent: (partyId: Long) -> Unit,
    private val dismissAndMoveToContent: (position: Int) -> Unit
) {
    /**
     * As an invoke operator, an instance is called like a composable, in the form
     * PartyContentBoxContent(...)(scope).
     */
    @Composable
    operator fun invoke(
        parentScope: BoxWithConstraintsScope
    ) {
        // The lambda reads partyOriginal through a safe call, so it yields null while
        // partyDetailValue holds no value.
        PartyBlurImageBackground({ viewModel.partyDetailValue.value?.partyOriginal })
        // Animates between 0 and 1 whenever detailVisibility flips, so the page layer fades rather
        // than switching at once.
        val partyContentInfoBlurAlpha by animateFloatAsState(
            if (detailVisibility.value) 1f else 0f
        )
        // Drawn after the party background, so at alpha 1 it covers that background and at alpha 0
        // it is invisible.
        PartyBlurImageBackground(
            OriginalTextForCurrentPage(viewModel),
            partyContentInfoBlurAlpha
        )
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

            val productViewWidth by animateDpAsState(
                if (detailVisibility.value) {
                    val height = parentScope.maxHeight
                    height.times(0.54545454545f)
                } else {
                    0.dp
                },
                label = "productViewWidth"
            )

            // weight(1f) gives this box the height left after the action bar and detail panel, so
            // it shrinks as the panel grows.
            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                PartyContentPageProductSection(
                    detailVisibility,
                    expandDetail,
                    navigateToUser,
                    shareParty,
                    reportParty,
                    downloadPartyBackground,
                    sharePartyContent,
                    likePartyContent,
                    reportPartyContent,
                    deletePartyContent,
                    editPartyContent,
                    editParty,
                    deleteParty,
                    showSourceViewByPartyId,
                    showSourceViewByContentId,
                    viewModel
                )
            }
            CherrypicNewSurface(color = STICKIT_GRAY100.copy(alpha = 0.6f)) {
                // The actions object is built and then invoked at once by the trailing (), the
                // same pattern this class uses.
                PartyContentActions(
                    popBack,
                    expandDetail,
                    detailVisibility,
                    viewModel,
                    showPartyReward,
                    partyId,
                    navigateToAccounts,
                    navigateToPartyUpload
                )()
            }
            CherrypicNewSurface(
                Modifier
                    .fillMaxWidth()
                    .height(productViewWidth), color = STICKIT_GRAY100.copy(alpha = 0.6f)
            ) {
                // The panel's height is the animated productViewWidth, so at 0dp the content is
                // clipped out of view.
                PartyDetailContent(partyId, navigateToPartyContent, dismissAndMoveToContent)()
            }
        }
    }
}
