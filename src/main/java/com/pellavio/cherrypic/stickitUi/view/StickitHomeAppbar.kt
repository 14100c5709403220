/*
 * Draws the home screen's top app bar in two layouts from state and callbacks the caller supplies:
 * a single 70 dp row for tablets and a two-row bar for mobile. Both layouts use the same pieces.
 * These are a logo button, one StickitTabItem per EMenuHome constant, a TagIconButton followed by
 * a lazily loaded row of followed tags, and the check-in, message and notification buttons.
 * Selection flows one way. The caller's home and focusedFollowingTag decide which tab is
 * underlined and how the tag button is tinted, and clicks go back out through the callbacks. Where
 * a callback asks for one, it also receives a CoroutineScope bound to the composition. The State
 * parameters are read during composition, so a change in any of them recomposes the bar.
 */
package com.pellavio.cherrypic.stickitUi.view

import anse.yeeun.stickit.ui.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.enumData.menu.EMenuAppBarActions
import com.pellavio.cherrypic.data.enumData.menu.EMenuHome
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY70
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.models.vo.tag.communityTag.FollowingCommunityTagValue
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManager
import com.pellavio.cherrypic.stickitUi.component.surface.StickitBackground
import com.pellavio.cherrypic.stickitUi.view.coin.StickitCoinButton
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.button.StickitButtonNoStyle
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.components.imported.InfiniteListHandler
import kotlinx.coroutines.CoroutineScope

/**
 * Tablet layout: logo, tabs, tag area and action buttons sit left to right in one row, with a 2 dp
 * gray rule along the bottom. The caller's cherryBalance is shown as a number here, unlike the
 * mobile bar.
 */
@Composable
fun StickitAppbarTablet(
    home: EMenuHome?,
    onHomeTabClicked: (EMenuHome, CoroutineScope) -> Unit,
    isLogin: Boolean,
    cherryBalance: State<Int>,
    navigateToCherryPlan: () -> Unit,
    focusedFollowingTag: State<FollowingCommunityTagValue?>,
    followingTags: List<FollowingCommunityTagValue>,
    loadMoreTags: (CoroutineScope) -> Unit,
    setTagFocused: (FollowingCommunityTagValue, CoroutineScope) -> Unit,
    navigateToRecommendCommunityTag: () -> Unit,
    onTitleClicked: () -> Unit,
    unReadNotificationCount: State<Int>,
    checkInNotYet: State<Boolean>,
    hasUnreadMessage: State<Boolean>,
    onAppBarActionClicked: (EMenuAppBarActions) -> Unit,
) {
    // Read once per composition; its mainColor tints the logo.
    val colorManager = getColorManager()
    StickitBackground(
        color = STICKIT_GRAY100
    ) {
        // The Divider is declared before the Row because a Box draws later children on top. That
        // way each selected tab's own 2 dp underline, which sits at the bottom edge, paints over
        // the gray rule rather than under it.
        Box(contentAlignment = Alignment.TopStart) {
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                thickness = 2.dp,
                color = STICKIT_GRAY90,
            )
            // Bottom alignment keeps the tabs resting on the rule. Children that should be
            // centred, such as the logo, override it with align(CenterVertically).
            Row(
                modifier = Modifier.height(70.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom,
            ) {
                Spacer(Modifier.width(40.dp))
                // The button hands its click lambda a Boolean, and onTitleClicked runs only when
                // it is true. Every button in this file uses the same guard.
                StickitButtonNoStyle(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    onClick = { if (it) onTitleClicked() },
                    tag = "stickitLogoBig",
                    content = {
                        CherrypicNewIcon(
                            imageRes = R.drawable.ic_stickit_logo_big,
                            width = 110.dp,
                            height = 32.dp,
                            tint = colorManager.mainColor,
                        )
                    },
                )
                Spacer(Modifier.width(47.dp))

                Row(
                    horizontalArrangement = Arrangement.spacedBy(14.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // One scope per composition of this row, shared by every tab click. It is
                    // cancelled when the bar leaves composition, so coroutines that
                    // onHomeTabClicked launches in it stop with the bar.
                    val coroutineScope = rememberCoroutineScope()
                    // One tab per EMenuHome constant, in declaration order. The label text and the
                    // test tag are both stickitHome.tag.
                    EMenuHome.values().forEach { stickitHome ->
                        StickitTabItem(
                            // HOME counts as selected only while no following tag is focused
                            selected = if (stickitHome == EMenuHome.HOME) {
                                stickitHome == home && focusedFollowingTag.value == null
                            } else {
                                // Every tab other than HOME, FOLLOW included, is selected whenever
                                // it matches home, whatever tag is focused. Example: home = FOLLOW
                                // with a focused tag keeps FOLLOW underlined, while home = HOME
                                // with a focused tag leaves no tab underlined.
                                stickitHome == home
                            },
                            onClick = { onHomeTabClicked(stickitHome, coroutineScope) },
                            tag = stickitHome.tag,
                            content = { contentColor ->
                                Text(
                                    text = stickitHome.tag,
                                    color = contentColor,
                                )
                            },
                        )
                    }
                }
                Spacer(Modifier.width(12.dp))
                // weight(1f) gives the tag area all the width left after the fixed spacers, the
                // tabs and the action row. A long tag list therefore scrolls inside it instead of
                // pushing the actions off screen.
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A focused tag outside the FOLLOW tab marks the button selected.
                    // TagIconButton also needs a non-empty list before it uses the bright tint.
                    // Example: home = HOME, a focused tag and 3 followed tags give GRAY30, while
                    // the same state with 0 tags gives GRAY60.
                    TagIconButton(
                        modifier = Modifier.padding(bottom = 10.dp),
                        isEmpty = followingTags.isEmpty(),
                        isSelected = focusedFollowingTag.value != null && home != EMenuHome.FOLLOW,
                        onClick = navigateToRecommendCommunityTag
                    )
                    // The LazyRow and InfiniteListHandler share this state, so the handler watches
                    // the same scroll position the row moves through.
                    val listState = rememberLazyListState()
                    LazyRow(
                        modifier = Modifier.weight(1f),
                        state = listState,
                    ) {
                        tabletTagList(
                            tags = followingTags,
                            home = home,
                            focusedFollowingTag = focusedFollowingTag,
                            setTagFocused = setTagFocused,
                        )
                    }
                    // Whatever scope InfiniteListHandler supplies is passed straight on to
                    // loadMoreTags. Newly loaded tags come back only through the followingTags
                    // parameter on a later composition.
                    InfiniteListHandler(
                        listState = listState,
                        onLoadMore = { loadMoreTags(it) },
                    )
                }

                Spacer(Modifier.width(30.dp))

                // The bottom padding lifts the action cluster off the rule, matching the tag
                // button. The 70 dp minimum width keeps the cluster from shrinking below that.
                Row(
                    modifier = Modifier
                        .padding(bottom = 10.dp)
                        .widthIn(min = 70.dp),
                    horizontalArrangement = Arrangement.spacedBy(14.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The Int balance is turned into text with a plain toString, so 1200 is shown
                    // as "1200" with no grouping.
                    StickitCoinButton(
                        onClick = navigateToCherryPlan,
                        cherryBalance = cherryBalance.value.toString(),
                    )

                    // Each action button passes its own EMenuAppBarActions constant to the one
                    // shared callback and uses that constant's description as its test tag.
                    val actionCheckIn = EMenuAppBarActions.CHECK_IN_EVENT
                    // The icon switches to the "new" drawable while checkInNotYet is true. A null
                    // tint keeps the drawable's own colours.
                    StickitButtonNoStyle(
                        onClick = { if (it) onAppBarActionClicked(actionCheckIn) },
                        tag = actionCheckIn.description,
                        content = {
                            CherrypicNewIcon(
                                imageRes = if (checkInNotYet.value) R.drawable.ic_check_in_new else R.drawable.ic_check_in,
                                width = 30.dp,
                                height = 30.dp,
                                tint = null,
                            )
                        }
                    )
                    // The message button is composed only for a logged-in user. The check-in and
                    // notification buttons appear either way.
                    if (isLogin) {
                        val actionMessage = EMenuAppBarActions.DIRECT_MESSAGE
                        StickitButtonNoStyle(
                            onClick = { if (it) onAppBarActionClicked(actionMessage) },
                            tag = actionMessage.description,
                            content = {
                                CherrypicNewIcon(
                                    imageRes = if (hasUnreadMessage.value) R.drawable.ic_message_new else R.drawable.ic_message,
                                    width = 30.dp,
                                    height = 30.dp,
                                    tint = null,
                                )
                            }
                        )
                    }
                    // The unread count only picks the icon: 0 shows the plain bell, and any
                    // positive count, whether 1 or 50, shows the "new" one. The number itself is
                    // never displayed.
                    val actionNotification = EMenuAppBarActions.NOTIFICATION
                    StickitButtonNoStyle(
                        onClick = { if (it) onAppBarActionClicked(actionNotification) },
                        tag = actionNotification.description,
                        content = {
                            CherrypicNewIcon(
                                imageRes = if (unReadNotificationCount.value > 0) R.drawable.ic_notification_new else R.drawable.ic_notification,
                                width = 30.dp,
                                height = 30.dp,
                                tint = null,
                            )
                        }
                    )
                }
                // Mirrors the 40 dp leading spacer so the bar has equal side margins.
                Spacer(Modifier.width(40.dp))
            }
        }
    }
}

@Composable
private fun CoinBalanceView(
    modifier: Modifier = Modifier,
    coinBalance: State<Int>,
    onClick: () -> Unit,
) {

}

/**
 * Draws layer1 always and stacks layer2 in the same top-start box only when no tags are followed.
 * Both layers take the tint that StickitButton hands to the content, so they always share one
 * colour.
 */
@Composable
private fun TagIconButton(
    modifier: Modifier = Modifier,
    isEmpty: Boolean,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    StickitButton(
        modifier = Modifier.then(modifier),
        onClick = { if (it) onClick() },
        style = EStyleButtonBase.newStyle(
            contentColor = if (isSelected && isEmpty.not()) {
                STICKIT_GRAY30
            } else {
                STICKIT_GRAY60
            },
            contentIndication = Color.Transparent,
        ),
        tag = "tagIconButton",
    ) { contentColor ->
        Box(contentAlignment = Alignment.TopStart) {
            CherrypicNewIcon(
                imageRes = R.drawable.ic_tag_layer1,
                width = 40.dp,
                height = 40.dp,
                tint = contentColor,
            )
            // Only an empty tag list draws the second layer over the first.
            if (isEmpty) {
                CherrypicNewIcon(
                    imageRes = R.drawable.ic_tag_layer2,
                    width = 40.dp,
                    height = 40.dp,
                    tint = contentColor,
                )
            }
        }
    }
}

/**
 * Mobile layout: two stacked rows. The top 50 dp row holds the logo and, pushed to the right, the
 * action buttons. Here a cherry-plan icon takes the place of the tablet's balance button, so no
 * balance is passed in. The second row holds the tabs, the tag button and the tag list, drawn over
 * the same gray rule.
 */
@Composable
fun StickitAppbarMobile(
    home: EMenuHome?,
    onHomeTabClicked: (EMenuHome, CoroutineScope) -> Unit,
    navigateToCherryPlan: () -> Unit,
    focusedFollowingTag: State<FollowingCommunityTagValue?>,
    followingTags: List<FollowingCommunityTagValue>,
    loadMoreTags: (CoroutineScope) -> Unit,
    setTagFocused: (FollowingCommunityTagValue, CoroutineScope) -> Unit,
    navigateToRecommendCommunityTag: () -> Unit,
    isLogin: Boolean,
    onTitleClicked: () -> Unit,
    checkInNotYet: State<Boolean>,
    hasUnreadMessage: State<Boolean>,
    unReadNotificationCount: State<Int>,
    onAppBarActionClicked: (EMenuAppBarActions) -> Unit,
) {
    val colorManager = getColorManager()
    StickitBackground(
        modifier = Modifier.fillMaxWidth(),
        color = STICKIT_GRAY100
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(Modifier.width(20.dp))
                StickitButtonNoStyle(
                    onClick = { if (it) onTitleClicked() },
                    tag = "mobile_appbar_logo",
                    content = {
                        CherrypicNewIcon(
                            imageRes = R.drawable.ic_stickit_logo_big,
                            width = 90.dp,
                            height = 26.dp,
                            tint = colorManager.mainColor,
                        )
                    },
                )
                // A weighted spacer takes all the free width, so the action buttons sit at the
                // right edge whatever the screen width.
                Spacer(Modifier.weight(1f))
                Row(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Opens the cherry plan like the tablet's coin button, but shows only an icon.
                    StickitButtonNoStyle(
                        onClick = { if (it) navigateToCherryPlan() },
                        tag = "navigateToCherryPlan",
                        content = {
                            CherrypicNewIcon(
                                imageRes = R.drawable.ic_cherry_plan,
                                width = 30.dp,
                                height = 30.dp,
                                tint = null,
                            )
                        },
                    )

                    val actionCheckIn = EMenuAppBarActions.CHECK_IN_EVENT
                    StickitButtonNoStyle(
                        onClick = { if (it) onAppBarActionClicked(actionCheckIn) },
                        tag = actionCheckIn.description,
                        content = {
                            CherrypicNewIcon(
                                imageRes = if (checkInNotYet.value) R.drawable.ic_check_in_new else R.drawable.ic_check_in,
                                width = 30.dp,
                                height = 30.dp,
                                tint = null,
                            )
                        },
                    )
                    // As on the tablet, the message button exists only for a logged-in user.
                    if (isLogin) {
                        val actionMessage = EMenuAppBarActions.DIRECT_MESSAGE
                        StickitButtonNoStyle(
                            onClick = { if (it) onAppBarActionClicked(actionMessage) },
                            tag = actionMessage.description,
                            content = {
                                CherrypicNewIcon(
                                    imageRes = if (hasUnreadMessage.value) R.drawable.ic_message_new else R.drawable.ic_message,
                                    width = 30.dp,
                                    height = 30.dp,
                                    tint = null,
                                )
                            },
                        )
                    }
                    val actionNotification = EMenuAppBarActions.NOTIFICATION
                    StickitButtonNoStyle(
                        onClick = { if (it) onAppBarActionClicked(actionNotification) },
                        tag = actionNotification.description,
                        content = {
                            CherrypicNewIcon(
                                imageRes = if (unReadNotificationCount.value > 0) R.drawable.ic_notification_new else R.drawable.ic_notification,
                                width = 30.dp,
                                height = 30.dp,
                                tint = null,
                            )
                        },
                    )
                }
                Spacer(Modifier.width(20.dp))
            }

            // The Divider again comes first so that the selected tab's underline paints over the
            // rule.
            Box(contentAlignment = Alignment.TopStart) {
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                    thickness = 2.dp,
                    color = STICKIT_GRAY90,
                )

                // Bottom alignment keeps the tabs and the tag area resting on the rule.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom,
                ) {
                    Spacer(Modifier.width(20.dp))
                    // The tabs are packed 2 dp apart here, against 14 dp on the tablet.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A separate scope from the tablet's, playing the same role: it is shared
                        // by every tab click and cancelled when this bar leaves composition.
                        val coroutineScope = rememberCoroutineScope()
                        EMenuHome.values().forEach { stickitHome ->
                            StickitTabItem(
                                // HOME counts as selected only while no following tag is focused
                                selected = if (stickitHome == EMenuHome.HOME) {
                                    stickitHome == home && focusedFollowingTag.value == null
                                } else {
                                    stickitHome == home
                                },
                                onClick = { onHomeTabClicked(stickitHome, coroutineScope) },
                                tag = stickitHome.tag,
                                content = { contentColor ->
                                    Text(
                                        text = stickitHome.tag,
                                        color = contentColor,
                                    )
                                },
                            )
                        }
                    }
                    Row(
                        modifier = Modifier.weight(1f),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // 6 dp bottom padding here, against 10 dp in the taller tablet row. The
                        // selection and emptiness rules are identical.
                        TagIconButton(
                            modifier = Modifier.padding(bottom = 6.dp),
                            isEmpty = followingTags.isEmpty(),
                            isSelected = focusedFollowingTag.value != null && home != EMenuHome.FOLLOW,
                            onClick = navigateToRecommendCommunityTag
                        )
                        val listState = rememberLazyListState()
                        LazyRow(
                            modifier = Modifier.weight(1f),
                            state = listState,
                        ) {
                            // The layouts differ only in which item builder fills the LazyRow; the
                            // state and callbacks passed in are the same.
                            mobileTagList(
                                tags = followingTags,
                                home = home,
                                focusedFollowingTag = focusedFollowingTag,
                                setTagFocused = setTagFocused
                            )
                        }
                        // Same paging wiring as the tablet: the handler shares listState with the
                        // LazyRow and forwards its scope to loadMoreTags.
                        InfiniteListHandler(
                            listState = listState,
                            onLoadMore = { loadMoreTags(it) }
                        )
                    }
                    Spacer(Modifier.width(20.dp))
                }
            }
        }
    }
}

/**
 * Accepts two sets of parameter names. isSelected defaults from selected (null becomes false),
 * testTag from tag (null becomes ""), and content from tabContent. A caller must pass either
 * content or a non-null tabContent; with neither, the default evaluates tabContent!! and throws a
 * NullPointerException. Example: selected = true, tag = "HOME" with content given gives isSelected
 * = true and testTag = "HOME".
 */
@Composable
fun StickitTabItem(
    selected: Boolean? = null,
    onClick: () -> Unit,
    tag: String? = null,
    // other names the callers give
    isSelected: Boolean = selected ?: false,
    testTag: String = tag ?: "",
    tabContent: (@Composable BoxScope.(contentColor: Color) -> Unit)? = null,
    content: @Composable BoxScope.(contentColor: Color) -> Unit = tabContent!!,
) {
    // A selected tab gets GRAY0 content and an unselected one GRAY70. StickitButton hands that
    // colour back as contentColor, which the label and the underline both use.
    StickitButton(
        onClick = { if (it) onClick() },
        style = EStyleButtonBase.newStyle(
            contentColor = if (isSelected) STICKIT_GRAY0 else STICKIT_GRAY70,
            contentIndication = Color.Transparent,
            contentShape = RectangleShape,
        ),
        tag = testTag,
    ) { contentColor ->
        Box(
            modifier = Modifier.width(IntrinsicSize.Max),
            contentAlignment = Alignment.TopStart
        ) {
            // The label is drawn first so that the underline, placed after it at the bottom
            // centre, lies on top of it.
            content(contentColor)
            if (isSelected) {
                Divider(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    thickness = 2.dp,
                    color = contentColor,
                )
            }
        }
    }
}

// The logo takes the theme's full hue.
private val CherrypicColorManager.mainColor: Color get() = theme.color0

// The followed tags of the app bar's row: the tablet and the mobile tabs.
private fun LazyListScope.tabletTagList(
    tags: List<FollowingCommunityTagValue>,
    home: EMenuHome?,
    focusedFollowingTag: State<FollowingCommunityTagValue?>,
    setTagFocused: (FollowingCommunityTagValue, CoroutineScope) -> Unit,
) = StickitTabRow(tags, home, focusedFollowingTag, setTagFocused)(this)

/**
 * Passes its arguments to mobileTagRowContent and applies the result to this LazyListScope, as
 * tabletTagList does with StickitTabRow.
 */
private fun LazyListScope.mobileTagList(
    tags: List<FollowingCommunityTagValue>,
    home: EMenuHome?,
    focusedFollowingTag: State<FollowingCommunityTagValue?>,
    setTagFocused: (FollowingCommunityTagValue, CoroutineScope) -> Unit,
) = mobileTagRowContent(tags, home, focusedFollowingTag, setTagFocused)(this)
