/*
 * Builds the party reward screen in Compose: a blurred party background, a header row with a back
 * button and the party title, a fixed-height party info block, and a translucent surface that
 * fills the remaining height with the reward content. Candidate tiles wrap a PartySimpleItem. A
 * click selects the candidate only in select mode and only when the user is not blocked; the tile
 * can also show a like-count strip and a blocked overlay. RewardUserView draws one ranked reward
 * slot: the user's profile, or a rank-icon placeholder, plus a corner badge. Party data comes from
 * viewModel.partyDetailValue, and select mode comes from a State, so reading their values during
 * composition keeps the UI in step with them.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.page

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import anse.yeeun.stickit.ui.R as UiR
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.JUST_GRAY44
import com.pellavio.cherrypic.data.theme.color.JUST_GRAYA0
import com.pellavio.cherrypic.data.theme.color.JUST_GRAYC0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_GRAY_500
import com.pellavio.cherrypic.models.vo.party.PartyParticipantValue
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.PartyBlurImageBackground
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.PartySimpleInfoView
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.dialog.partySourceBottomSheet.PARTY_BLUE_ON_PRIMARY
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.dialog.partySourceBottomSheet.PARTY_BLUE_PRIMARY
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.item.PartySimpleItem
import com.pellavio.cherrypic.stickitUi.pages.party.partyHome.page.item.PartyUserProfile
import com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.PartyRewardViewModel
import com.pellavio.cherrypic.utils.compose.stickitClickable
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Navigation, paging and reward actions arrive as callbacks and are only passed down. The page
 * itself reads just viewModel.partyDetailValue, and it falls back to the unknown-data string when
 * the detail or its title is null.
 */
@Composable
fun PartyRewardPage(
    viewModel: PartyRewardViewModel = hiltViewModel(),
    screenType: State<ETypeScreenByWidth>,
    loadMoreContentList: () -> Unit,
    selectModeVisibility: State<Boolean>,
    showSelectMode: (Boolean) -> Unit,
    setReward: () -> Unit,
    popBack: () -> Unit,
) {
    BoxWithConstraints {

        // The background gets a lambda instead of the current value, so partyDetailValue is read
        // wherever that lambda is invoked rather than at this call site.
        PartyBlurImageBackground({ viewModel.partyDetailValue.value?.partyOriginal })

        Column {
            Spacer(Modifier.height(11.dp))

            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {

                Spacer(Modifier.width(20.dp))

                // The circular back-button style has a white fill and a gray stroke at 50% alpha.
                val base = EStyleButtonBase.newStyle(
                    normalColor = STICKIT_GRAY100,
                    stroke = JUST_GRAYA0.copy(alpha = 0.5f),
                    shape = CircleShape
                )

                // The button's content is the back icon. remember keyed on popBack keeps the same
                // click lambda across recompositions until popBack changes.
                StickitButton(
                    tag = "backButton",
                    onClick = remember(popBack) { { popBack() } },
                    style = base,
                    content = ComposableSingletonsPartyRewardPageKt.lambda_1
                )

                StickitText(
                    text = viewModel.partyDetailValue.value?.partyTitle
                        ?: stringResource(R.string.unknown_data),
                    modifier = Modifier.weight(1f),
                    color = STICKIT_GRAY0,
                    style = ETypographyStickit.newStyle(
                        size = 16.sp,
                        height = 20.sp,
                        weight = FontWeight(600),
                        align = TextAlign.Center
                    )
                )

                // This reserves 32dp on the right, on the opposite side of the row from the back
                // button. Then the same 20dp edge margin used on the left follows, and the
                // weighted title takes whatever width is left between them.
                Spacer(Modifier.size(32.dp))

                Spacer(Modifier.width(20.dp))
            }
            Spacer(Modifier.height(12.dp))

            // The info block has a fixed height of 210dp. It receives the State object itself, not
            // its value.
            PartySimpleInfoView(modifier = Modifier.fillMaxWidth().height(210.dp), partyDetailValue = viewModel.partyDetailValue)

            Spacer(Modifier.height(50.dp))

            // weight(1f) lets this surface take all the Column height left after the 11dp top gap,
            // the header row, the 12dp gap, the 210dp info block and the 50dp gap. The reward list
            // therefore scrolls inside a bounded area.
            CherrypicNewSurface(modifier = Modifier.weight(1f), color = STICKIT_GRAY100.copy(alpha = 0.6f)) {

                PartyRewardPageContent(
                    loadMoreContentList = loadMoreContentList,
                    dirty = 0,
                    viewModel = viewModel,
                    showSelectMode = showSelectMode,
                    selectModeVisibility = selectModeVisibility,
                    screenType = screenType,
                    setReward = setReward,
                )()
            }
        }
    }
}

/**
 * The caller's modifier goes to the inner PartySimpleItem, not to the outer Box. The Box wraps
 * that item, so the matchParentSize overlay below follows the item's size.
 */
@Composable
fun PartyRewardCandidateItem(
    modifier: Modifier,
    partyThumbnail: String?,
    likeCount: Int?,
    user: PartyParticipantValue?,
    selectMode: State<Boolean>,
    rank: Int?,
    select: () -> Unit,
    isBlock: Boolean,
) {

    // The remember keys are the selectMode State object, isBlock and select. The lambda reads
    // selectMode.value when the click happens, so a mode change takes effect without rebuilding
    // the lambda.
    Box(
        modifier = Modifier.stickitClickable(
            tag = "partyRewardCandidateItem",
            onClick = remember(selectMode, isBlock, select) {
                {
                    // Only selectable while in select mode and the user is not blocked
                    if (selectMode.value && !isBlock) {
                        select()
                    }
                }
            }
        )
    ) {

        PartySimpleItem(
            modifier = modifier,
            matchHeightConstraintsFirst = false,
            partyThumbnail = partyThumbnail,
            user = user,
            nameRightView = {
                if (selectMode.value && rank != null) {
                    Spacer(Modifier.width(5.dp))
                    RewardCheckView(rank)
                }
            },
        )

        // The like strip is drawn only for a non-null likeCount. A count of 0 still shows the
        // strip with the text "0". The strip is pinned to the bottom edge, over the item.
        if(likeCount!=null) {
            CherrypicNewSurface(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                color = JUST_GRAY44.copy(alpha = 0.6f)
            ) {
                Row(
                    modifier = Modifier.heightIn(min = 20.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    CherrypicNewIcon(
                        iconResId = UiR.drawable.party_content_page_like_icon,
                        width = 12.dp, height = 16.dp,
                        tint = STICKIT_GRAY100
                    )

                    Spacer(Modifier.width(2.dp))

                    StickitText(
                        text = likeCount.toString(),
                        color = STICKIT_GRAY100,
                        style = ETypographyStickit.newStyle(
                            size = 11.sp,
                            height = 16.sp,
                            weight = FontWeight(500),
                            align = TextAlign.Center
                        )
                    )
                }
            }
        }

        // The blocked overlay is declared last in the Box, so it is drawn above the item and the
        // like strip. Clicks on a blocked candidate are already ignored by the guard in onClick.
        if (isBlock) {

            // matchParentSize sizes the overlay to the Box after the other children are measured,
            // so the overlay never enlarges the tile.
            CherrypicNewSurface(
                modifier = Modifier.matchParentSize(),
                shape = RoundedCornerShape(4.dp),
                color = STICKIT_GRAY30.copy(alpha = 0.8f)
            )

            StickitText(
                text = R.string.party_reward_blocked_user,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 4.dp),
                color = STICKIT_GRAY100,
                style = ETypographyStickit.newStyle(
                    size = 9.sp,
                    height = 11.sp,
                    weight = FontWeight(600),
                    align = TextAlign.Center
                )
            )
        }
    }
}

/**
 * The badge is a blue circle holding the rank icon. Any rank outside 1 to 4 falls through to the
 * fifth icon, as partyRankIconRes shows.
 */
@Composable
private fun RewardCheckView(rank: Int) {

    CherrypicNewSurface(
        shape = CircleShape,
        color = PARTY_BLUE_PRIMARY
    ) {
        CherrypicNewIcon(
            iconResId = rank.partyRankIconRes(),
            width = 10.dp,
            height = 18.dp,
            tint = PARTY_BLUE_ON_PRIMARY
        )
    }
}

/**
 * The whole column is clickable and fires onClick whether or not a user is set and whether or not
 * available is true. Any such check is left to the caller.
 */
@Composable
fun RewardUserView(
    rank: Int,
    user: PartyParticipantValue?,
    onClick: () -> Unit,
    available: Boolean
) {
    Column(
        modifier = Modifier.stickitClickable(
            tag = "rewardCancelButton",
            onClick = remember(onClick) { { onClick() } }
        )
    ) {

        // The 32dp box holds a 28dp avatar at bottom-start. That leaves a 4dp strip on the top and
        // right, where the TopEnd badge overlaps the avatar's corner.
        Box(modifier = Modifier.size(32.dp)) {

            // Inside this branch user is known to be non-null, because the check on user?.profile
            // could only pass for a real user. That is why user.profile is used without a safe
            // call.
            if (user?.profile != null) {

                PartyUserProfile(
                    modifier = Modifier.align(Alignment.BottomStart),
                    userProfile = user.profile,
                    size = 28.dp,

                    border = BorderStroke(
                        1.dp,
                        STICKIT_GRAY30
                    )
                )
            } else {

                // Two cases reach this surface. With no user, it is a gray circle showing the rank
                // icon and no border. With a user that has no profile, it is the same circle with
                // a 1dp border, matching the border on the profile image.
                CherrypicNewSurface(
                    modifier = Modifier
                        .size(28.dp)
                        .align(Alignment.BottomStart),
                    shape = CircleShape,
                    color = JUST_GRAYC0,
                    border = if (user != null) BorderStroke(
                        1.dp,
                        STICKIT_GRAY30
                    ) else null
                ) {

                    CherrypicNewIcon(
                        iconResId = rank.partyRankIconRes(),
                        width = 16.dp,
                        height = 28.dp
                    )
                }
            }

            // The corner badge needs both an assigned user and available set to true. An empty
            // slot never shows it.
            if (user != null && available) {

                CherrypicNewSurface(
                    modifier = Modifier.align(Alignment.TopEnd),
                    shape = CircleShape,
                    color = CHERRYPIC_GRAY_500,
                    content = ComposableSingletonsPartyRewardPageKt.lambda_3
                )
            }
        }

        // The name is limited to the 32dp slot width and one line, with an ellipsis for longer
        // names. A null user gives an empty string.
        StickitText(
            text = user?.name ?: "",
            modifier = Modifier.width(32.dp),
            color = STICKIT_GRAY0,
            style = ETypographyStickit.newStyle(
                size = 9.sp,
                height = 11.sp,
                weight = FontWeight(600),
                align = TextAlign.Center
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * Maps a rank to its icon. For example, 3 gives party_reward_page_3_icon, while 0, -1, 5 or 12 all
 * give party_reward_page_5_icon through the else branch.
 */
fun Int.partyRankIconRes(): Int {
    return when(this) {
        1 -> UiR.drawable.party_reward_page_1_icon
        2 -> UiR.drawable.party_reward_page_2_icon
        3 -> UiR.drawable.party_reward_page_3_icon
        4 -> UiR.drawable.party_reward_page_4_icon
        else -> UiR.drawable.party_reward_page_5_icon
    }
}
