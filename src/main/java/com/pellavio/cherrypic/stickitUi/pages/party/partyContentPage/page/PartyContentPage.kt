/*
 * Builds a party's detail screen: PartyContentPageProductSection stacks an avatar strip
 * (ContentIndicator) above a HorizontalPager (PartyInfoView), and both read the current page from
 * the view model's pagerState. Page 0 is the party cover, page 1 is the view model's firstContent
 * when it is set, and the later pages index contentList, shifted by one when firstContent exists.
 * Tapping the avatar of the current page opens that user's profile, while tapping any other avatar
 * hands its page number to the strip's onClickItem callback. PartySimpleInfoView and
 * PartyBlurImageBackground stand apart: a compact host summary and a blurred, dimmed backdrop.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.color.JUST_GRAYE8
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.models.vo.party.PartyContentValue
import com.pellavio.cherrypic.models.vo.party.PartyDetailValue
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.PartyContentViewModel
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.dialog.partySourceBottomSheet.PARTY_BLUE_PRIMARY
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.item.PartyContentView
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.item.PartyCoverView
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.item.PartySimpleItem
import com.pellavio.cherrypic.stickitUi.pages.party.partyHome.page.item.PartyUserProfile
import com.pellavio.cherrypic.utils.bitmap.BlurTransformation
import com.pellavio.cherrypic.utils.compose.stickitClickable
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.skydoves.landscapist.glide.GlideImage
import kotlin.math.max
import kotlin.math.min

/**
 * Gives each tab its label string resource; because the when is an expression over the enum,
 * adding a tab constant stops compilation until it is mapped here.
 */
fun ETabPartyContentInfo.textRes(): Int =
    when (this) {
        ETabPartyContentInfo.DESCRIPTION -> R.string.party_content_page_description_tab
        ETabPartyContentInfo.PARTICIPANTS -> R.string.party_content_page_participants_tab
        ETabPartyContentInfo.REWARDS -> R.string.party_content_page_rewards_tab
    }


/**
 * Fills the screen with a STICKIT_GRAY100 surface and a BoxWithConstraints, and passes every
 * navigation and action callback on to PartyContentBoxContent.
 */
@Composable
fun PartyContentPage(
    partyId: Long,
    popBack: () -> Unit,
    navigateToPartyUpload: (Long) -> Unit,
    showPartyReward: (Long) -> Unit,
    navigateToUser: (Long?) -> Unit,
    shareParty: (Long) -> Unit,
    sharePartyContent: (Long,Long) -> Unit,
    //viewModel
    viewModel: PartyContentViewModel = hiltViewModel(),
    detailVisibility: State<Boolean>,
    expandDetail: (Boolean) -> Unit,
    reportParty: (Long) -> Unit,
    reportPartyContent: (Long) -> Unit,
    deleteParty: (Long) -> Unit,
    deletePartyContent: (Long) -> Unit,
    editParty: (Long) -> Unit,
    editPartyContent: (Long) -> Unit,
    likePartyContent: (Boolean,Long) -> Unit,
    downloadPartyBackground: (Long) -> Unit,
    showSourceViewByPartyId: (Long) -> Unit,
    showSourceViewByContentId: (Long) -> Unit,
    navigateToPartyContent: (Long) -> Unit,
    navigateToAccounts: ()-> Unit,
    dismissAndMoveToContent: (Int) -> Unit,
) {
    CherrypicNewSurface(
        Modifier.fillMaxSize(),
        color = STICKIT_GRAY100
    ) {
        BoxWithConstraints(
            modifier = Modifier.background(STICKIT_GRAY100),
        ) {
            // The callbacks are positional, so they must follow PartyContentBoxContent's parameter
            // order; swapping two (Long) -> Unit callbacks would still compile. The returned value
            // is invoked with this BoxWithConstraintsScope, which carries the full-size box's
            // constraints.
            PartyContentBoxContent(
                detailVisibility,
                viewModel,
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
                popBack,
                showPartyReward,
                partyId,
                navigateToAccounts,
                navigateToPartyUpload,
                navigateToPartyContent,
                dismissAndMoveToContent,
            )(this)
        }
    }
}

/**
 * The party's pager (cover, then its entries) under the row of the host's and entrants' avatars;
 * the pager is as wide as the 9:16 card that fits the height left, plus its side padding.
 */
@Composable
internal fun BoxWithConstraintsScope.PartyContentPageProductSection(
    detailVisibility: State<Boolean>,
    expandDetail: (Boolean) -> Unit,
    navigateToUser: (Long) -> Unit,
    shareParty: (Long) -> Unit,
    reportParty: (Long) -> Unit,
    downloadPartyBackground: (Long) -> Unit,
    sharePartyContent: (Long, Long) -> Unit,
    likePartyContent: (Boolean, Long) -> Unit,
    reportPartyContent: (Long) -> Unit,
    deletePartyContent: (Long) -> Unit,
    editPartyContent: (Long) -> Unit,
    editParty: (Long) -> Unit,
    deleteParty: (Long) -> Unit,
    showSourceViewByPartyId: (Long) -> Unit,
    showSourceViewByContentId: (Long) -> Unit,
    viewModel: PartyContentViewModel,
) {
    // The remembered scope outlives recompositions and is handed, together with the view model, to
    // ScrollToPageAction, which is the strip's onClickItem.
    val scope = rememberCoroutineScope()
    Column {
        // The strip appears only once the party detail has loaded; until then the column holds
        // only the pager area. The profile lambda drops null user ids because navigateToUser takes
        // a non-null Long.
        viewModel.partyDetailValue.value?.let { party ->
            ContentIndicator(
                Modifier.fillMaxWidth(), party, viewModel.firstContent, viewModel.contentList,
                viewModel.pagerState.currentPage, this@PartyContentPageProductSection.maxWidth, ScrollToPageAction(scope, viewModel),
            ) { userId -> userId?.let(navigateToUser) }
        }
        // weight(1f) gives this box only the height left under the strip, so its constraints
        // measure the space the card has to fit in.
        BoxWithConstraints(Modifier.fillMaxWidth().weight(1f)) {
            // The derived width is rebuilt only when the remember key, this scope, changes.
            val cardWidth = remember(this) { derivedStateOf(WidthDp(this)) }
            // The extra 40.dp equals the 20dp start plus 20dp end padding that every pager page
            // adds, so the card inside each page ends up exactly cardWidth wide.
            PartyInfoView(
                Modifier.width(cardWidth.value + 40.dp).align(Alignment.Center), viewModel, expandDetail,
                { userId -> userId?.let(navigateToUser) }, shareParty, reportParty, downloadPartyBackground,
                sharePartyContent, likePartyContent, reportPartyContent, deletePartyContent, editPartyContent,
                editParty, deleteParty, showSourceViewByPartyId, showSourceViewByContentId,
            )
        }
    }
}

@Composable
internal fun PartyInfoView(
    modifier: Modifier,
    viewModel: PartyContentViewModel = hiltViewModel(),
    expandDetail: (Boolean) -> Unit,
    navigateToUser: (Long?) -> Unit,
    shareParty: (Long) -> Unit,
    reportParty: (Long) -> Unit,
    downloadPartyBackground: (Long) -> Unit,
    sharePartyContent: (Long,Long) -> Unit,
    likePartyContent: (Boolean,Long) -> Unit,
    reportPartyContent: (Long) -> Unit,
    deletePartyContent: (Long) -> Unit,
    editPartyContent: (Long) -> Unit,
    editParty: (Long) -> Unit,
    deleteParty: (Long) -> Unit,
    showSourceViewByPartyId: (Long) -> Unit,
    showSourceViewByContentId: (Long) -> Unit,
) {
    // The pager shares pagerState with ContentIndicator, so its currentPage drives both the
    // visible card and the avatar sizes in the strip.
    HorizontalPager(
        state = viewModel.pagerState,
        modifier = Modifier.then(modifier)
    ) { page ->
        Box(
            modifier = Modifier.padding(start = 20.dp, top = 32.dp, end = 20.dp, bottom = 28.dp)
        ) {
            // Page 0 is the cover, page 1 is firstContent when set, and every other page maps to
            // contentList at index page - 1 - (1 if firstContent is set, else 0).
            when (page) {
                0 -> {
                    // Before the party detail loads, the cover page is an empty Spacer.
                    // aspectRatio(0.5625f) is width / height = 9 / 16.
                    viewModel.partyDetailValue.value?.let { party ->
                        PartyCoverView(
                            Modifier.fillMaxWidth().aspectRatio(0.5625f),
                            viewModel.isMe(party.host?.userId),
                            party,
                            navigateToUser,
                            expandDetail,
                            shareParty,
                            downloadPartyBackground,
                            showSourceViewByPartyId,
                            reportParty,
                            deleteParty,
                            editParty,
                        )
                    } ?: Spacer(Modifier)
                }
                1-> {
                    // When firstContent is set, page 1 shows it, but only if the party detail is
                    // also loaded; otherwise the page stays empty.
                    if (viewModel.firstContent.value != null) {
                        viewModel.firstContent.value?.let { item ->
                            viewModel.partyDetailValue.value?.let { party ->
                                PartyContentView(
                                    Modifier.fillMaxWidth().aspectRatio(0.5625f),
                                    viewModel.isMe(item.user?.userId),
                                    party,
                                    item,
                                    navigateToUser,
                                    expandDetail,
                                    sharePartyContent,
                                    likePartyContent,
                                    showSourceViewByContentId,
                                    reportPartyContent,
                                    deletePartyContent,
                                    editPartyContent,
                                )
                            }
                        }
                    } else {
                        // In this branch firstContent is null, so the offset is 0 and contentIndex
                        // is always 0: page 1 shows contentList's first entry.
                        val contentIndex = page - 1 - if (viewModel.firstContent.value != null) 1 else 0
                        val item = viewModel.contentList.getOrNull(contentIndex)
                        val party = viewModel.partyDetailValue.value
                        if(item != null && party != null) {
                            PartyContentView(
                                Modifier.fillMaxWidth().aspectRatio(0.5625f),
                                viewModel.isMe(item.user?.userId),
                                party,
                                item,
                                navigateToUser,
                                expandDetail,
                                sharePartyContent,
                                likePartyContent,
                                showSourceViewByContentId,
                                reportPartyContent,
                                deletePartyContent,
                                editPartyContent,
                            )
                        } else {
                            // A missing entry or an unloaded party leaves a blank page instead of
                            // a card.
                            Spacer(Modifier.fillMaxSize())
                        }
                    }
                }
                else -> {
                    // Example: with firstContent set, page 3 gives index 3 - 1 - 1 = 1; without
                    // it, page 3 gives index 2. getOrNull turns an index past the list end into
                    // null.
                    val contentIndex = page - 1 - if (viewModel.firstContent.value != null) 1 else 0
                    val item = viewModel.contentList.getOrNull(contentIndex)
                    val party = viewModel.partyDetailValue.value
                    if(item != null && party != null) {
                        PartyContentView(
                            Modifier.fillMaxWidth().aspectRatio(0.5625f),
                            viewModel.isMe(item.user?.userId),
                            party,
                            item,
                            navigateToUser,
                            expandDetail,
                            sharePartyContent,
                            likePartyContent,
                            showSourceViewByContentId,
                            reportPartyContent,
                            deletePartyContent,
                            editPartyContent,
                        )
                    } else {
                        // The page stays blank when the index is out of range or the party detail
                        // has not loaded.
                        Spacer(Modifier.fillMaxSize())
                    }
                }
            }
        }
    }
}

/**
 * Reads the state's value inside the composable, so the thumbnail and host refresh whenever the
 * state changes; a null detail passes nulls on to PartySimpleItem.
 */
@Composable
fun PartySimpleInfoView(
    modifier: Modifier,
    partyDetailValue: State<PartyDetailValue?>
) {
    PartySimpleItem(
        modifier = Modifier.then(modifier),
        matchHeightConstraintsFirst = true,
        partyThumbnail = partyDetailValue.value?.partyOriginal,
        user = partyDetailValue.value?.host,
        isHost = true
    )
}

/**
 * Draws the host avatar, the optional firstContent avatar, then the contentList avatars. The
 * avatar of the current page grows to 66dp, the others sit at 32dp, and list avatars before the
 * current one collapse to 0dp.
 */
@Composable
private fun ContentIndicator(
    modifier: Modifier,
    value: PartyDetailValue,
    firstContent: State<PartyContentValue?>,
    partyContentList: List<PartyContentValue>,
    currentPage: Int,
    maxWidth: Dp,
    onClickItem: (Int) -> Unit,
    onClickProfile: (Long?) -> Unit,
) {
    val paddingStart = 30.dp
    val paddingEnd = 20.dp
    // Counts how many 32dp avatars fit beside one 66dp avatar inside the padding. Example: 360dp
    // gives (360 - 30 - 20 - 66) / 32 = 7.6, truncated to 7. A narrow width can make this zero or
    // negative.
    val shrinkItems by remember(maxWidth) {
        derivedStateOf {
            ((maxWidth - paddingStart - paddingEnd - 66.dp) / 32).value.toInt()
        }
    }
    Row(
        modifier = Modifier.then(modifier).padding(
            start = paddingStart,
            end = paddingEnd
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The host avatar animates between 66dp on the cover page and 32dp elsewhere; minOf caps
        // both sizes at the available width.
        val hostUserProfileSize by animateDpAsState(
            targetValue = if (currentPage == 0) {
                minOf(66.dp, maxWidth)
            } else {
                minOf(
                    32.dp,
                    maxWidth
                )
            }
        )
        // The host badge shrinks from 24dp to 10dp together with the avatar, and sits at the
        // top-end corner of the Box.
        val hostBadgeSize by animateDpAsState(
            targetValue = if (currentPage == 0) {
                minOf(24.dp, maxWidth)
            } else {
                minOf(
                    10.dp,
                    maxWidth
                )
            }
        )
        Box {
            PartyUserProfile(
                userProfile = value.host?.profile,
                modifier = Modifier.stickitClickable("partyContentPageHostProfile") {
                    if (currentPage == 0) {
                        onClickProfile(value.host?.userId)
                    } else {
                        onClickItem(0)
                    }
                },
                size = hostUserProfileSize,
                border = BorderStroke(1.dp, PARTY_BLUE_PRIMARY)
            )
            CherrypicNewIcon(
                R.drawable.party_host_icon,
                modifier = Modifier.align(Alignment.TopEnd).padding(top = 4.dp),
                width = hostBadgeSize,
                height = hostBadgeSize
            )
        }

        // This avatar exists only while firstContent is set, and page 1 belongs to it.
        firstContent.value?.let { item ->
            val firstContentUserProfileSize by animateDpAsState(
                targetValue = if (currentPage == 1) {
                    minOf(66.dp, maxWidth)
                } else {
                    minOf(
                        32.dp,
                        maxWidth
                    )
                }
            )
            PartyUserProfile(
                userProfile = item.user?.profile,
                modifier = Modifier.stickitClickable("partyContentPagefirstContentProfile") {
                    // On page 1 a tap opens the first entry's author; otherwise it passes page 1
                    // to onClickItem.
                    if (currentPage == 1) {
                        onClickProfile(item.user?.userId)
                    } else {
                        onClickItem(1)
                    }
                },
                size = firstContentUserProfileSize
            )
        }
        // The list index of the current page, clamped to 0 while the cover or firstContent page is
        // shown.
        val shrinkStartIndex = max(0, currentPage - 1 - if (firstContent.value != null) 1 else 0)
        // The collapsed avatars before the current one still count, so shrinkItems 32dp slots
        // remain after them. Example: firstContent set, page 4, shrinkItems 7 gives start 2 and
        // min(9, size) avatars. A negative result makes repeat run zero times.
        val items = min(shrinkStartIndex + shrinkItems, partyContentList.size)
        repeat(items) {
            // Index it is earlier than the current list index: 0dp, so it vanishes. Equal to it:
            // 66dp. Later: 32dp. These sizes animate as pages change.
            val userProfileSize by animateDpAsState(
                targetValue = if ((currentPage - 1 - if (firstContent.value != null) 1 else 0) > it) {
                    0.dp
                } else if (currentPage - 1 - (if (firstContent.value != null) 1 else 0) == it) {
                    minOf(66.dp, maxWidth)
                } else {
                    minOf(
                        32.dp,
                        maxWidth
                    )
                }
            )
            // it is always below items, which is at most the list size, so getOrNull always finds
            // an entry here.
            partyContentList.getOrNull(it).let { item ->
                PartyUserProfile(
                    userProfile = item?.user?.profile,
                    modifier = Modifier.stickitClickable("partyContentPageUserProfile") {
                        // Tapping the current entry opens its author. Any other tap maps the index
                        // back to its page, it + 1 (+1 when firstContent is set); for example,
                        // index 2 with firstContent goes to page 4.
                        if (currentPage - 1 - (if (firstContent.value != null) 1 else 0) == it) {
                            onClickProfile(item?.user?.userId)
                        } else {
                            onClickItem(it + 1 + if (firstContent.value != null) 1 else 0)
                        }
                    },
                    size = userProfileSize
                )
            }
        }
    }
}

/**
 * imageModel is a lambda and is called again inside the request builder, so the request loads
 * whatever it returns at build time.
 */
@Composable
fun PartyBlurImageBackground(
    imageModel: () -> Any?,
    alpha: Float = 1f,
) {
    val context = LocalContext.current
    // Glide caches all versions of the image on disk and applies BlurTransformation before
    // display. The alpha parameter fades only this image.
    GlideImage(
        imageModel = imageModel,
        modifier = Modifier.alpha(alpha).fillMaxSize(),
        requestBuilder = {
            Glide.with(LocalContext.current).load(imageModel())
                .apply(
                    RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                ).transform(BlurTransformation(context))
        }
    )
    // The half-transparent JUST_GRAYE8 surface comes after the image, so a stacking parent such as
    // a Box draws it on top as a dimming layer. alpha does not change this layer.
    CherrypicNewSurface(
        Modifier.fillMaxSize(),
        color = JUST_GRAYE8.copy(alpha = 0.5f)
    )
}
