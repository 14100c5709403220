/*
 * Renders the party reward screen: a title, a sideways row of reward slots with an optional
 * select-mode toggle, a scrollable grid of the party's content, and a bottom button that sets the
 * reward. The class keeps no state of its own. It reads the view model and the two State values
 * during composition, so changes to them redraw the screen. It reports user actions outward
 * through its callback parameters. Scrolling the grid updates a grid state that is shared with the
 * load-more handler, and that handler calls back into loadMoreContentList.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.page

import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.repositories.repo.EStatusParty
import com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.PartyRewardViewModel
import com.pellavio.cherrypic.stickitUi.view.empty.StickitEmptyView
import com.pellavio.cherrypic.widgets.common.component.button.StickitButtonNoStyle
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.components.imported.InfiniteGridHandler
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicIcon
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton

/**
 * Select mode is hoisted. Toggles go out through showSelectMode and the current value comes back
 * through selectModeVisibility, so the toggle icon changes only after the caller updates that
 * State.
 */
class PartyRewardPageContent (
    private val loadMoreContentList: () -> Unit,
    private val dirty: Int,
    private val viewModel: PartyRewardViewModel,
    private val showSelectMode: (Boolean) -> Unit,
    private val selectModeVisibility: State<Boolean>,
    private val screenType: State<ETypeScreenByWidth>,
    private val setReward: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(12.dp))
            StickitText(
                text = R.string.party_reward_page_reward_participant_list_title,
                modifier = Modifier.padding(horizontal = 20.dp),
                color = STICKIT_GRAY0,
                style = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(600), TextAlign.Start)
            )
            Spacer(modifier = Modifier.height(20.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) gives the slot row all the width left after the 40dp toggle, so the
                // toggle stays at the right end while the slots scroll within their own span.
                LazyRow(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.Start)
                ) {
                    // The rewards' slots: the winner, the ranked user or the candidate chosen for each.
                    PartyRewardRankRowContent(viewModel)
                }
                // The toggle appears only while the party status is WAIT_REWARD. With no party
                // detail loaded, the comparison is made against null and the toggle stays hidden.
                // Its icon shows close while select mode is on and check-in while it is off.
                if (viewModel.partyDetailValue.value?.status == EStatusParty.WAIT_REWARD) StickitButtonNoStyle(
                    modifier = Modifier.size(40.dp),
                    tag = "selectModeButton",
                    onClick = {
                        // Toggles the select mode on and off
                        showSelectMode(!selectModeVisibility.value)
                    },
                    content = {
                        CherrypicIcon(
                            resId = if (selectModeVisibility.value) anse.yeeun.stickit.ui.R.drawable.ic_fg_close else anse.yeeun.stickit.ui.R.drawable.ic_check_in,
                            size = 24.dp,
                            modifier = Modifier.align(Alignment.Center),
                        )
                    }
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            // The state is created here, outside the grid, because the same object is handed to
            // both the grid and InfiniteGridHandler. Remembering it keeps the scroll position
            // across recompositions.
            val gridState = rememberLazyGridState()
            // weight(1f) makes this box take the column height left after its unweighted siblings
            // are measured, so the grid scrolls inside that space and the bottom surface keeps its
            // room.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                // The column count follows the width class: 3 on mobile, 4 on tablet portrait and
                // 6 on tablet landscape. The when is used as an expression with no else branch, so
                // any new ETypeScreenByWidth entry must be handled here before the code compiles.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(
                        when (screenType.value) {
                            ETypeScreenByWidth.MOBILE -> {
                                3
                            }

                            ETypeScreenByWidth.TABLET_PORTRAIT -> {
                                4
                            }

                            ETypeScreenByWidth.TABLET_LANDSCAPE -> {
                                6
                            }
                        }
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    state = gridState,
                    contentPadding = PaddingValues(
                        horizontal = 20.dp,
                        vertical = 10.dp
                    ),
                    reverseLayout = false,
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    flingBehavior = ScrollableDefaults.flingBehavior()
                ) {
                    // The grid cells receive selectModeVisibility, the same State that the toggle
                    // above flips through showSelectMode.
                    PartyRewardGridContent(viewModel, selectModeVisibility)
                }

                // The empty view is drawn after the grid inside the Box, so it sits centred on top
                // of the grid area whenever contentList has no items.
                if (viewModel.contentList.isEmpty()) {
                    StickitEmptyView(modifier = Modifier.align(Alignment.Center))
                }
            }

            // The handler watches the same gridState that the grid scrolls, and its onLoadMore
            // forwards to loadMoreContentList.
            InfiniteGridHandler(
                gridState = gridState,
                onLoadMore = { loadMoreContentList() },
            )

            // The bottom surface and its button exist only once party detail is non-null. The
            // surface colour is STICKIT_GRAY100 at 80% alpha, which makes it translucent.
            viewModel.partyDetailValue.value?.also {
                CherrypicNewSurface(
                    color = STICKIT_GRAY100.copy(alpha = 0.8f)
                ) {
                    // The button's callback receives a Boolean, and setReward runs only when that
                    // value is true; a false value does nothing.
                    StickitButton(text = ComposableSingletonsPartyRewardPageKt.lambda_2, onClick = { if (it) setReward() }, tag = "setReward")
                }
            }
        }
    }
}
