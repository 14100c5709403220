/*
 * Renders a party's detail area as a row of tabs above a content area that shows the description,
 * the participants or the rewards. PartyDetailView reads the selected tab, party detail, content
 * lists and ranking list from PartyContentViewModel and hands plain values and callbacks to
 * private sections, so those sections never touch the view model. Tab clicks go back through
 * viewModel.selectTab, participant taps leave through dismissAndMoveToContent with a list
 * position, and taps on an already expanded reward leave through navigateToPartyContent with a
 * content id. PartyDetailView owns the state for which podium rank is expanded, and the
 * participants grid asks for more items through InfiniteGridHandler.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.view

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.enumData.type.UserBadgeIcon
import com.pellavio.cherrypic.data.enumData.type.textRes
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.item.PartySimpleItem
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.textRes as tabTextRes
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.models.vo.party.ETypePartyReward
import com.pellavio.cherrypic.models.vo.party.PartyContentValue
import com.pellavio.cherrypic.models.vo.party.PartyDetailValue
import com.pellavio.cherrypic.models.vo.party.PartyParticipantValue
import com.pellavio.cherrypic.models.vo.party.PartyRewardValue
import com.pellavio.cherrypic.repositories.repo.EStatusParty
import com.pellavio.cherrypic.repositories.repo.getParticipationStatusString
import com.pellavio.cherrypic.stickitUi.component.image.StickitImage
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.PartyContentViewModel
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.ETabPartyContentInfo
import com.pellavio.cherrypic.stickitUi.pages.party.partyHome.page.item.PartyUserProfile
import com.pellavio.cherrypic.stickitUi.pages.party.partyHome.page.item.partyTimeText
import com.pellavio.cherrypic.stickitUi.util.state.rememberScreenTypeByWidth
import com.pellavio.cherrypic.stickitUi.view.empty.StickitEmptyView
import com.pellavio.cherrypic.utils.compose.stickitClickable
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.indicator.verticalScrollWithScrollbar
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.components.imported.InfiniteGridHandler
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

/**
 * Hosts the tab row and switches the area below it on viewModel.selectedTab. It holds no tab state
 * of its own, so the shown tab changes only when the view model's selectedTab changes. partyId is
 * used only to load more participant content.
 */
@Composable
fun PartyDetailView(
    modifier: Modifier,
    partyId: Long,
    viewModel: PartyContentViewModel = hiltViewModel(),
    navigateToPartyContent: (Long) -> Unit,
    dismissAndMoveToContent: (Int) -> Unit,
) {

    // Holds the rank of the expanded podium card in the rewards tab, starting at 1 so first place
    // is expanded on open. It lives here rather than inside PartyRewardsView, so the choice is
    // kept while the user switches to another tab and back, as long as PartyDetailView stays
    // composed.
    val selected = remember { mutableStateOf(1) }

    Column(modifier = modifier) {
        // Tabs sit 38dp apart and are centred as a group, so a short set of tabs stays in the
        // middle of the screen instead of packing to the left.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            reverseLayout = false,
            horizontalArrangement = Arrangement.spacedBy(
                space = 38.dp,
                alignment = Alignment.CenterHorizontally,
            ),
        ) {
            // The tab order follows the enum declaration.
            itemsIndexed(ETabPartyContentInfo.values()) { index, selectedTab ->
                val tabItemModifier = Modifier
                    .padding(vertical = 6.dp)
                    .stickitClickable(tag = "partyContentTabItemClick") {
                        // The click only reports the tab to the view model. The highlight and the
                        // content below follow once viewModel.selectedTab changes and Compose
                        // recomposes.
                        viewModel.selectTab(selectedTab)
                    }

                // The selected flag is worked out again on each recomposition by comparing with
                // the view model's current tab, so exactly one tab shows as selected when
                // selectedTab matches an entry.
                PartyContentTabItem(
                    tab = selectedTab,
                    selected = viewModel.selectedTab.value == selectedTab,
                    modifier = tabItemModifier,
                )
            }
        }

        // weight(1f) gives this box all the height left under the tab row. Being a box scope, it
        // also lets the rewards branch centre its column at the top with Modifier.align.
        BoxWithConstraints(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) {
            // Gives a State of the width class that the participants grid uses to pick its column
            // count. Because it is read inside the grid, a change in width updates the columns.
            val screenType = rememberScreenTypeByWidth()

            // Each branch builds its own section, so leaving a tab drops that section's scroll
            // position. Only the state kept above this point, such as the expanded reward rank,
            // survives a tab switch. Any other tab value leaves the area empty.
            when (viewModel.selectedTab.value) {
                ETabPartyContentInfo.DESCRIPTION -> {
                    // The detail may still be null before loading finishes. PartyDescriptionView
                    // then shows empty text and a status line built from nulls.
                    val detailValue = viewModel.partyDetailValue.value

                    PartyDescriptionView(
                        value = detailValue
                    )
                }

                // The participants list, the first content and the paging call all come from the
                // view model. onClick gets a position in the combined list, with the first content
                // counted at index 0.
                ETabPartyContentInfo.PARTICIPANTS -> {
                    PartyParticipantsView(
                        screenType = screenType,
                        firstPartyContent = viewModel.firstContent,
                        partyContentList = viewModel.contentList,
                        loadMoreContentList = {
                            viewModel.loadMoreContentList(
                                partyId
                            )
                        },
                        onClick = dismissAndMoveToContent,

                        )

                }

                // Two sources feed the rewards view. size always counts the declared rewardValue
                // list, while rewardList prefers the ranking list once it has entries. Example:
                // with 5 declared rewards and 3 ranked entries, size is 5 but rewardList has 3
                // items, so the two small rows below the podium find nothing at indexes 3 and 4
                // and are skipped.
                ETabPartyContentInfo.REWARDS -> {

                    PartyRewardsView(
                        modifier = Modifier.align(Alignment.TopCenter),
                        size = viewModel.partyDetailValue.value?.rewardValue?.size ?: 0,
                        rewardList = if (viewModel.partyRankingList.isNotEmpty()) viewModel.partyRankingList
                        else viewModel.partyDetailValue.value?.rewardValue.orEmpty(),
                        selected = selected,
                        setSelect = remember(selected) {
                            { index: Int ->
                                selected.value = if (selected.value == index) 1
                                else index
                            }
                        },
                        isFinished = viewModel.partyDetailValue.value?.status == EStatusParty.FINISHED,
                        navigateToPartyContent = navigateToPartyContent,
                        rewardValue = viewModel.partyDetailValue.value?.rewardValue
                    )
                }

                else -> {}
            }
        }
    }
}

/**
 * Splits the height between the scrollable description, which takes the weight, and an info bar
 * fixed at the bottom that shows the participation type, status and schedule.
 */
@Composable
private fun PartyDescriptionView(
    value: PartyDetailValue?,
) {
    Column {
        // weight(1f) combined with its own scroll state lets a long description scroll inside its
        // share of the column, while the info bar below stays in view.
        StickitText(
            text = value?.partyDescription ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(20.dp)
                .verticalScrollWithScrollbar(rememberScrollState()),
            color = STICKIT_GRAY0,
            typography = ETypographyStickit.newStyle(
                12.sp, 16.sp, FontWeight(500),
                TextAlign.Start
            ),
        )
        // The translucent surface sits at the foot of the column, under the text area that takes
        // the weight.
        CherrypicNewSurface(
            modifier = Modifier.fillMaxWidth(),
            color = STICKIT_GRAY100.copy(alpha = 0.6f),
        ) {
            Column(modifier = Modifier
                .padding(horizontal = 20.dp)) {
                Spacer(modifier = Modifier.height(9.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CherrypicNewIcon(
                        id = anse.yeeun.stickit.ui.R.drawable.all_product_type_limited_icon,
                        contentDescription = null,
                        width = 12.dp,
                        height = 15.dp,
                        tint = STICKIT_GRAY30
                    )
                    Spacer(modifier =Modifier.width(4.dp))
                    // The line reads "participation type | status". The status text comes from
                    // getParticipationStatusString, which takes the application context and the
                    // party's content count, with a count of 0 when the detail is missing.
                    StickitText(
                        text = "${value?.participationType?.let { stringResource(it.textRes()) }} | ${value?.status.getParticipationStatusString(
                            LocalContext.current.applicationContext,
                            value?.partyContentCount ?: 0
                        )}",
                        color = STICKIT_GRAY30,
                        typography = ETypographyStickit.newStyle(
                            13.sp, 21.sp, FontWeight(500),
                            TextAlign.Start
                        )
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
                ) {
                    CherrypicNewIcon(
                        id = anse.yeeun.stickit.ui.R.drawable.post_page_calendar_icon,
                        contentDescription = null,
                        width = 15.dp,
                        height = 15.dp,
                        tint = STICKIT_GRAY30
                    )
                    Spacer(modifier =Modifier.width(4.dp))
                    // partyTimeText gets the status and the start, end and reward-end epochs, so
                    // it can pick which time span to show. Every argument may be null while the
                    // detail is missing.
                    StickitText(
                        text = partyTimeText(
                            LocalContext.current, value?.status,
                            value?.partyStartEpoch,
                            value?.partyEndEpoch,
                            value?.partyRewardEndEpoch
                        ),
                        color = STICKIT_GRAY30,
                        typography = ETypographyStickit.newStyle(
                            13.sp, 21.sp, FontWeight(500),
                            TextAlign.Start
                        )

                    )
                }
                Spacer(modifier = Modifier.height(9.dp))
            }
        }
    }
}

/**
 * Shows every participant's content as a fixed-column grid. The optional first content goes first,
 * followed by partyContentList, and the list positions passed to onClick match that combined
 * order.
 */
@Composable
private fun PartyParticipantsView(
    screenType: State<ETypeScreenByWidth>,
    firstPartyContent: State<PartyContentValue?>,
    partyContentList: List<PartyContentValue>,
    loadMoreContentList: () -> Unit,
    onClick: (Int) -> Unit,

    ) {
    val gridState = rememberLazyGridState()
    Box(Modifier.fillMaxWidth()) {
        // The when has no else, so it must cover every value of ETypeScreenByWidth. That gives 3
        // columns on a phone, 4 on a portrait tablet and 6 on a landscape tablet.
        LazyVerticalGrid(
            columns = GridCells.Fixed(
                when (screenType.value) {
                    ETypeScreenByWidth.MOBILE -> 3
                    ETypeScreenByWidth.TABLET_LANDSCAPE -> 6
                    ETypeScreenByWidth.TABLET_PORTRAIT -> 4
                }
            ),
            state = gridState,
            contentPadding = PaddingValues(
                start = 15.dp,
                top = 3.dp,
                end = 15.dp,
                bottom = 20.dp
            ),
            reverseLayout = false,
            verticalArrangement = Arrangement.spacedBy(
                space = 8.dp,
            ),
            horizontalArrangement = Arrangement.spacedBy(
                space = 8.dp,
            ),
        ) {

            // The first content gets its own grid cell at position 0 only when it exists. Every
            // later position depends on whether this cell is present.
            firstPartyContent.value?.let { content ->
                item {
                    val partyParticipantItemModifier = Modifier
                        .aspectRatio(0.6f)
                        .clip(RoundedCornerShape(4.dp))
                        .stickitClickable(tag = "partyContentItemClick") {
                            // The first content is always reported as position 0.
                            onClick.invoke(0)
                        }

                    PartySimpleItem(
                        modifier = partyParticipantItemModifier,
                        matchHeightConstraintsFirst = false,
                        partyThumbnail = content.contentOriginal,
                        user = content.user,
                    )
                }
            }

            // The index here counts within partyContentList alone, so it has to be shifted by one
            // whenever the first content cell sits ahead of it.
            itemsIndexed(partyContentList) { index, content ->
                val partyParticipantItemModifier = Modifier
                    .aspectRatio(0.6f)
                    .clip(RoundedCornerShape(4.dp))
                    .stickitClickable(tag = "partyContentItemClick") {
                        // Example: when a first content exists, tapping the third list item (index
                        // 2) reports position 3. Without a first content, the same tap reports
                        // position 2.
                        if (firstPartyContent.value != null) {
                            onClick.invoke(index + 1)
                        } else {
                            onClick.invoke(index)
                        }
                    }

                PartySimpleItem(
                    modifier = partyParticipantItemModifier,
                    matchHeightConstraintsFirst = false,
                    partyThumbnail = content.contentOriginal,
                    user = content.user,
                )

            }
        }
        when {
            // The empty view is drawn over the grid, centred, only when there is no first content
            // and the list is empty. While either has data, the grid shows by itself.
            firstPartyContent.value == null && partyContentList.isEmpty() -> StickitEmptyView(
                modifier = Modifier.align(
                    Alignment.Center
                )
            )

            else -> {}
        }
    }
    // It is given the same gridState that drives the grid above. Loading more runs
    // loadMoreContentList, which PartyDetailView ties to viewModel.loadMoreContentList with the
    // party id.
    InfiniteGridHandler(gridState = gridState, loadMoreItems = {
        loadMoreContentList.invoke()
    })
}


/**
 * Lays out a three-card podium for ranks 1 to 3 and, below it, compact rows for positions 4 and 5.
 * The whole column is capped at 300dp wide and scrolls vertically. The first tap on a card expands
 * it, and a tap on a card that is already expanded opens its content.
 */
@Composable
private fun PartyRewardsView(
    modifier: Modifier,
    size: Int,
    rewardList: List<PartyRewardValue>,
    selected: State<Int>,
    setSelect: (Int) -> Unit,
    isFinished: Boolean,
    navigateToPartyContent: (Long) -> Unit,
    rewardValue : List<PartyRewardValue>?,
) {
    Column(
        modifier = modifier
            .widthIn(max = 300.dp)
            .verticalScrollWithScrollbar(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val context = LocalContext.current
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 7.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                (0..2).forEach {
                    // value is the entry at this slot in the shown list, which may be a ranking or
                    // a declared reward. reward is the declared reward at the same slot. Either
                    // may be missing when a list has fewer than three entries.
                    val value = rewardList.getOrNull(it)
                    val reward = rewardValue?.getOrNull(it)
                    val rank = value?.rank
                    // A card counts as selected only when its entry has a rank equal to the
                    // expanded rank. Missing slots are never selected.
                    val isSelected = rank != null && selected.value == rank
                    // The selected card's weight of 1.6 against 1 for each of the others makes it
                    // wider. Example: with three cards, the selected one gets 1.6/3.6, about 44%
                    // of the row, and each of the others about 28%.
                    val partyRewardViewBigModifier = Modifier
                        .weight(if (isSelected) 1.6f else 1f)
                        .stickitClickable(tag = "partyRewardViewBig") {
                            // Taps on an empty slot do nothing, because there is no rank to expand
                            // and no content to open.
                            if(value == null) return@stickitClickable
                            if (!isSelected) {
                                // A first tap only expands this card. Opening the content takes a
                                // second tap once the card is selected.
                                setSelect.invoke(value.rank)
                            } else {
                                val toastString =
                                    when(rank) {
                                        // Rank 1 and rank 2 have their own messages. Any other
                                        // rank, including 3, uses the third-place message.
                                        1 -> context.getString(R.string.user_rank_1)
                                        2 ->  context.getString(R.string.user_rank_2)
                                        else ->  context.getString(R.string.user_rank_3)
                                    }

                                // Navigation happens only when the entry has a content id, but the
                                // toast below shows either way.
                                value.contentId?.let { navigateToPartyContent.invoke(it) }
                                Toast.makeText(context, toastString, Toast.LENGTH_SHORT).show()
                            }
                        }
                    PartyRewardViewBig(
                        modifier = partyRewardViewBigModifier,
                        partyRewardValue = if (value?.type != null) {
                             value
                        } else {
                            reward
                        },
                        isFinished = isFinished,
                        selected = isSelected
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(22.dp))
        Column(modifier = Modifier.fillMaxWidth()) {
            // Rows 4 and 5 appear only when the declared reward count reaches that far and the
            // shown list has an entry at that index. If either check fails, the row is left out.
            if (size > 3) {
                val value = rewardList.getOrNull(3)
                value?.let {
                    PartyRewardViewSmall(partyRewardValue = it)
                }
            }
            if (size > 4) {
                val value = rewardList.getOrNull(4)
                value?.let {
                    PartyRewardViewSmall(partyRewardValue = it)
                }
            }
        }
    }
}

//랭킹 있으면 -> 1등 2등 3등 보여줘, 이미 저장되어있는 값이 있으면 그걸 보여줘 아니면 기업이 선언해놓은 값을 보여줘.


@Composable
fun PartyRewardViewBig(
    modifier: Modifier,
    partyRewardValue: PartyRewardValue?,
    isFinished: Boolean,
    selected: Boolean,
) {
    // An empty slot still places a Spacer with the incoming modifier, so its weight keeps the
    // slot's share of the podium row and the other cards keep their widths.
    if (partyRewardValue == null) {
        Spacer(modifier = modifier)
    } else {
        Box(
            modifier = modifier,
        ) {
            // The 12dp top padding moves the card down so the rank icon placed at the box's top
            // end can stick out above the card's edge.
            CherrypicNewSurface(
                modifier = Modifier.padding(top = 12.dp),
                shape = RoundedCornerShape(6.dp),
                color = STICKIT_GRAY100.copy(alpha = 0.8f),
            ) {
                // The selected card gets wider inner padding, 12dp against 8dp, in step with its
                // larger weight.
                Column(
                    modifier = Modifier.padding(if (selected) 12.dp else 8.dp)
                ) {

                    PartyRewardSimpleItem(
                        modifier = Modifier.fillMaxWidth(),

                        matchHeightConstraintsFirst = false,
                        isFinished = isFinished,
                        partyThumbnail = partyRewardValue.contentThumbnail,
                        user = partyRewardValue.user,
                        partyRewardValue = partyRewardValue,
                    )

                    Spacer(modifier = Modifier.height(4.dp))

                    val type = partyRewardValue.type
                    // Only coin rewards show an amount badge.
                    if (type != null &&
                        type is ETypePartyReward.Coin) {
                        CherrypicNewSurface(
                            shape = RoundedCornerShape(4.dp),
                            color = STICKIT_GRAY100,
                            shadowElevation = 1.dp
                        ) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                CherrypicNewIcon(
                                    id = anse.yeeun.stickit.ui.R.drawable.ic_coin_icon,
                                    contentDescription = null,
                                    width = 9.dp,
                                    height = 18.dp
                                )
                                StickitText(
                                    text = "${type.coin}",
                                    modifier = Modifier.widthIn(min = 64.dp),
                                    color = STICKIT_GRAY0,
                                    typography = ETypographyStickit.newStyle(
                                        10.sp,
                                        12.75.sp,
                                        FontWeight(600),
                                        TextAlign.Start
                                    )
                                )
                                Spacer(modifier = Modifier.width(6.dp))
                            }
                        }
                    } else {
                        // Non-coin rewards get an 18dp spacer, the same height as the coin icon,
                        // so cards of different types end up the same height.
                        Spacer(modifier = Modifier.height(18.dp))
                    }
                }
            }

            // The rank icon shows only after the party has finished and only on cards that have a
            // thumbnail, so placeholder cards and unfinished parties show no medal.
            if (isFinished && partyRewardValue.contentThumbnail != null) {
                val drawableIconRes = partyRewardValue.rank.iconRes()

                // Size is set before padding, so the end padding comes out of the given width.
                // Example: selected gives 34dp wide minus 10dp padding, leaving a 24dp by 36dp
                // icon. Unselected gives 24dp minus 6dp, leaving 18dp by 25dp.
                val iconModifier = Modifier.align(Alignment.TopEnd).then(
                    if (selected) {
                        Modifier
                            .size(24.dp + 10.dp, 36.dp)
                            .padding(end = 10.dp)
                    } else {
                        Modifier
                            .size(18.dp + 6.dp, 25.dp)
                            .padding(end = 6.dp)
                    }
                )

                StickitImage(
                    drawableResId = drawableIconRes,
                    modifier = iconModifier,
                    contentDescription = "rank_icon",
                )
            }
        }
    }
}

/**
 * One compact row for a rank below the podium, showing the rank number, profile picture, name and
 * an optional coin amount, with a divider under it.
 */
@Composable
fun PartyRewardViewSmall(
    partyRewardValue: PartyRewardValue
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.padding(top = 11.dp, bottom = 4.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Spacer(modifier = Modifier.width(12.dp))
            StickitText(
                text = partyRewardValue.rank.toString(),
                color = STICKIT_GRAY0,
                typography = ETypographyStickit.newStyle(
                    14.sp, 22.sp, FontWeight(400),
                    TextAlign.Center
                ),
            )
            Spacer(modifier = Modifier.width(12.dp))
            PartyUserProfile(userProfile = partyRewardValue.user?.profile, size = 32.dp)
            Spacer(modifier = Modifier.width(12.dp))
            // The weight lets the name take the space that is left and cut off with an ellipsis,
            // so the coin badge on the right keeps its full width. With no user the name is empty,
            // and a user with no name shows the unknown-user text.
            StickitText(
                modifier = Modifier.weight(1f),
                text = partyRewardValue.user?.let { it.name ?: stringResource(id = R.string.unknown_user_name) } ?: "",
                overFlow = TextOverflow.Ellipsis,
                color = STICKIT_GRAY0,
                typography = ETypographyStickit.newStyle(
                    12.sp, 16.sp, FontWeight(400),
                    TextAlign.Start
                ),
                maxLines = 1,
            )
            Spacer(modifier = Modifier.width(20.dp))
            val type = partyRewardValue.type
            if(type != null) {
                // Only the coin type draws anything here. Other reward types leave the right side
                // of the row empty.
                when (type) {
                    is ETypePartyReward.Coin -> {
                        CherrypicNewSurface(
                            shape = RoundedCornerShape(4.dp),
                            color = STICKIT_GRAY100,
                        ) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                CherrypicNewIcon(
                                    id = anse.yeeun.stickit.ui.R.drawable.ic_coin_icon,
                                    contentDescription = null,
                                    width = 9.dp,
                                    height = 18.dp
                                )
                                StickitText(
                                    text = "${type.coin}",
                                    modifier = Modifier.widthIn(min = 64.dp),
                                    color = STICKIT_GRAY0,
                                    typography = ETypographyStickit.newStyle(
                                        10.sp,
                                        12.75.sp,
                                        FontWeight(600),
                                        TextAlign.Start
                                    )
                                )
                                Spacer(modifier = Modifier.width(6.dp))
                            }
                        }
                        Spacer(modifier = Modifier.width(4.dp))
                    }

                    else -> {}
                }
            }
        }
        // A divider follows every row, including the last one shown.
        Divider(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 7.dp), thickness = 1.dp, color = STICKIT_GRAY90)
    }
}


/**
 * Draws one reward card in a 9:16 frame with rounded corners. It shows the content image under a
 * light gradient, or a placeholder when there is no image, with the user's profile, name and badge
 * in the top-left corner.
 */
@Composable
private fun PartyRewardSimpleItem(
    modifier: Modifier = Modifier,
    matchHeightConstraintsFirst: Boolean,
    isFinished: Boolean,
    partyThumbnail: Any?,
    user: PartyParticipantValue?,
    partyRewardValue: PartyRewardValue,
    nameRightView: @Composable RowScope.() -> Unit = {}
) {
    // With matchHeightConstraintsFirst set to false, the width decides the height. Example: a 90dp
    // wide card becomes 160dp tall.
    Box(
        modifier = modifier
            .aspectRatio(9f / 16f, matchHeightConstraintsFirst)
            .clip(RoundedCornerShape(7.dp))
    ) {
        // Without a thumbnail, the placeholder depends on the party state. Before it finishes, a
        // rank-specific reward image sits at the bottom. After it finishes, the app logo is
        // centred.
        if (partyThumbnail == null) {
            CherrypicNewSurface(
                modifier = Modifier.fillMaxSize(),
                color = STICKIT_GRAY90,
            ) {
                Box(modifier = Modifier
                    .fillMaxSize()) {
                    if(isFinished.not()) {
                        // The image takes half the card's width and stays square. Its picture is
                        // chosen by rank through rewardNullImageRes.
                        StickitImage(
                            drawableResId = partyRewardValue.rank.rewardNullImageRes(),
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .padding(bottom = 10.dp)
                                .fillMaxWidth(0.5f)
                                .aspectRatio(1f),
                            contentDescription = "partyRewardNullThumbnail"
                        )
                    }
                    else {
                        StickitImage(
                            drawableResId = anse.yeeun.stickit.ui.R.drawable.stickit_null_logo,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .fillMaxWidth()
                                .padding(horizontal = 14.dp), // 로고를 조금 더 작게 하도록
                            contentDescription = "partyRewardNullThumbnail"
                        )
                    }
                }
            }
        } else {
            // Crop fills the whole 9:16 frame, trimming the image instead of adding bars.
            GlideImage(
                imageModel = { partyThumbnail },
                modifier = Modifier.fillMaxSize(),
                imageOptions = ImageOptions(contentScale = ContentScale.Crop)
            )
            // Four low-alpha stops run from GRAY0 to GRAY100 and back, laid over the image. They
            // set off the top and bottom edges, where the user row sits.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                STICKIT_GRAY0.copy(alpha = 0.2f),
                                STICKIT_GRAY100.copy(alpha = 0.2f),
                                STICKIT_GRAY100.copy(alpha = 0.2f),
                                STICKIT_GRAY0.copy(alpha = 0.2f)
                            )
                        )
                    )
            )
        }
        Row(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With no user, the row holds only nameRightView, which is empty unless a caller
            // supplies one.
            if (user != null) {
                PartyUserProfile(userProfile = user.profile, size = 18.dp)
            }
            if (user != null) {
                // Inside the outer weight, the text uses weight(1f, false), so a short name keeps
                // its natural width with the badge right after it, and a long name shrinks and
                // gets cut off before it can push the badge out.
                Row(
                    modifier = Modifier.weight(1f, fill = true),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(4.dp))
                    StickitText(
                        modifier = Modifier.weight(1f, false),
                        text = user.name
                            ?: stringResource(id = R.string.unknown_user_name),
                        overFlow = TextOverflow.Ellipsis,
                        color = STICKIT_GRAY100,
                        typography = ETypographyStickit.newStyle(
                            9.sp, 11.sp, FontWeight(600),
                            TextAlign.Start
                        ),
                        maxLines = 1
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    // The badge draws only when the user has one, using the default colour theme.
                    user.badge?.let {
                        it.UserBadgeIcon(
                            theme = EStickitColorTheme.default()
                        )
                    }
                }
            }
            nameRightView()
        }
    }

}

/**
 * Maps a rank to its medal icon. Only 1 and 2 have their own icons, and every other value,
 * including 0 or a negative, gets the third-place icon.
 */
private fun Int.iconRes(): Int {
    return when (this) {
        1 -> {
           anse.yeeun.stickit.ui.R.drawable.party_content_page_reward_1st_place_icon // Drawable resource ID
        }

        2 -> {
            anse.yeeun.stickit.ui.R.drawable.party_content_page_reward_2nd_place_icon // Drawable resource ID
        }

        else -> {
           anse.yeeun.stickit.ui.R.drawable.party_content_page_reward_3rd_place_icon // Drawable resource ID
        }
    }
}

/**
 * Picks the placeholder image by rank for cards without a thumbnail. Any rank other than 1 or 2
 * falls back to the third-place image.
 */
private fun Int.rewardNullImageRes(): Int {
    return when (this) {
        1 -> {
            anse.yeeun.stickit.ui.R.drawable.stickit_reward_null_1st
        }
        2 -> {
            anse.yeeun.stickit.ui.R.drawable.stickit_reward_null_2nd
        }
        else -> {
            anse.yeeun.stickit.ui.R.drawable.stickit_reward_null_3rd
        }
    }
}

/** A tab of the party's detail: its label, dark when selected. */
@Composable
private fun PartyContentTabItem(tab: ETabPartyContentInfo, selected: Boolean, modifier: Modifier) {
    // tabTextRes is the page package's textRes brought in under an alias, because a different
    // textRes is imported for participation types.
    StickitText(
        text = tab.tabTextRes(),
        modifier = modifier,
        color = if (selected) STICKIT_GRAY0 else STICKIT_GRAY90,
        typography = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(700), TextAlign.Center),
    )
}
