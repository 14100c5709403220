/*
 * Builds the profile header of a user page in phone and tablet layouts, plus the height helpers
 * that size the space the header covers. Both layouts fill the shared UserHeaderPhone or
 * UserHeaderTablet frame through its name-right and name-bottom slots: name, thumbnail, badge,
 * follow button, alarm toggle, DM button and follower and visitor counts. Edit mode replaces the
 * follow, alarm and DM controls with an edit-profile button, and it is the only mode in which
 * tapping the follower count opens the follower list. Callers hand in State objects and callbacks,
 * so the header reads current values during composition and at click time and owns none of them.
 * Two UserHeaderScope extensions draw the circular block and home buttons.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage.component

import anse.yeeun.stickit.ui.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.status.EStatusDmStartAvailability
import com.pellavio.cherrypic.data.enumData.type.UserBadgeIcon
import com.pellavio.cherrypic.data.test.uiTag.pages.userPage.ETestTagUserPage
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY80
import com.pellavio.cherrypic.models.vo.user.ProfileStatsValue
import com.pellavio.cherrypic.models.vo.user.UserValue
import com.pellavio.cherrypic.stickitUi.component.button.StickitCircleButton
import com.pellavio.cherrypic.stickitUi.component.button.StickitFollowButton
import com.pellavio.cherrypic.stickitUi.view.follow.UserEditFollowDataValue
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.utils.compose.stickitClickable
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnErrorRess
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton
import com.pellavio.cherrypic.widgets.pages.userPages.component.UserHeaderPhone
import com.pellavio.cherrypic.widgets.pages.userPages.component.UserHeaderScope
import com.pellavio.cherrypic.widgets.pages.userPages.component.UserHeaderTablet
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.header.EditButton
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.header.FollowerCount
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.header.VisitorCount
import com.pellavio.cherrypic.widgets.pages.userPages.userPage.UserPageViewModelBase

/**
 * The tab menu height is added on top of either the collapsed or the expanded header height, so it
 * is present in both states.
 */
val USER_PAGE_HEADER_TAB_MENU_HEIGHT = 30.dp
val USER_PAGE_HEADER_EXPANDED_PHONE_HEIGHT = 185.dp
val USER_PAGE_HEADER_EXPANDED_TABLET_HEIGHT = 190.dp
val USER_PAGE_HEADER_COLLAPSED_HEIGHT = 53.dp

/**
 * Distance the header can shrink, from expanded to collapsed. The tab menu is part of both
 * heights, so it cancels out and is left out: phone 185 - 53 = 132dp, tablet 190 - 53 = 137dp.
 */
@Composable
fun getUserPageHeaderShrinkHeight(): Dp =
    if (isTablet()) {
        USER_PAGE_HEADER_EXPANDED_TABLET_HEIGHT - USER_PAGE_HEADER_COLLAPSED_HEIGHT
    } else {
        USER_PAGE_HEADER_EXPANDED_PHONE_HEIGHT - USER_PAGE_HEADER_COLLAPSED_HEIGHT
    }

/**
 * Full height of the header including the tab menu. Phone: collapsed 53 + 30 = 83dp, expanded 185
 * + 30 = 215dp. Tablet: collapsed 83dp, expanded 190 + 30 = 220dp. Reading
 * collapseHeaderState.value here makes the caller recompose whenever the collapse flag flips.
 */
@Composable
fun getUserPageHeaderHeight(collapseHeaderState: State<Boolean>): Dp =
    if (isTablet()) {
        (if (collapseHeaderState.value) USER_PAGE_HEADER_COLLAPSED_HEIGHT else USER_PAGE_HEADER_EXPANDED_TABLET_HEIGHT) + USER_PAGE_HEADER_TAB_MENU_HEIGHT
    } else {
        (if (collapseHeaderState.value) USER_PAGE_HEADER_COLLAPSED_HEIGHT else USER_PAGE_HEADER_EXPANDED_PHONE_HEIGHT) + USER_PAGE_HEADER_TAB_MENU_HEIGHT
    }

/**
 * Spacer that reserves exactly the header's current height, so content placed below it starts
 * under the header. It tracks collapse changes through getUserPageHeaderHeight.
 */
@Composable
fun SpacerBehindUserPageHeader(collapseHeaderState: State<Boolean>) {
    Spacer(Modifier.height(getUserPageHeaderHeight(collapseHeaderState)))
}

/**
 * Phone layout. Unlike the tablet layout, it takes isFollow as a plain Boolean and reads visitor
 * stats from viewModel.profileStats instead of a separate parameter. The follow, alarm and DM row
 * sits under the name rather than beside it.
 */
@Composable
fun UserPageHeaderPhone(
    modifier: Modifier = Modifier,
    viewModel: UserPageViewModelBase,
    value: UserValue?,
    alarmSetting: State<Boolean>,
    setAlarmSetting: (Boolean) -> Unit,
    showListFollowerDialog: () -> Unit,
    isEditMode: Boolean,
    dmAvailable: State<EStatusDmStartAvailability?>,
    isFollow: Boolean,
    setFollow: State<(UserEditFollowDataValue) -> Unit>,
    navigateToEditProfile: () -> Unit,
    navigateToDirectMessage: () -> Unit,
) {
    // If value is null, or its userName is null, the name falls back to a string resource. That
    // resource comes from the app's R, not from the imported UI R used for drawables.
    UserHeaderPhone(
        modifier = modifier,
        userName = value?.userName ?: LocalContext.current.getString(com.pellavio.cherrypic.R.string.unknown_user_name),
        userThumbnail = value?.userProfileThumbnail,
        nameRightContent = {
            val userBadge = value?.userBadge
            if (userBadge != null) {
                // The 2dp and 4dp spacers are drawn only together with the badge, so without a
                // badge no gap is left beside the name.
                Spacer(Modifier.width(2.dp))
                userBadge.UserBadgeIcon(theme = viewModel.colorTheme)
                Spacer(Modifier.width(4.dp))
            }

            if (isEditMode) {
                // In edit mode the edit button follows the badge in the same slot. The follow row
                // below is skipped entirely.
                UserHeaderScope.EditButton(
                    onClick = navigateToEditProfile,
                    tag = ETestTagUserPage.EDIT_PROFILE_BUTTON.tag
                )
            }
        },
        nameBottomContent = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The 6dp top gap and the 11dp gap before the counts stay in place in edit mode,
                // even though the follow row between them is not drawn.
                Spacer(Modifier.height(6.dp))
                if (!isEditMode) {
                    //팔로잉 + 팔로잉 알람 + dm 버튼
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The click does nothing while value is null. Otherwise it sends the
                        // user's id and name to the callback held in setFollow. That State is read
                        // when the click runs, so the callback current at that moment is the one
                        // called.
                        StickitFollowButton(
                            isFollow = isFollow,
                            onClick = { value?.let { setFollow.value(UserEditFollowDataValue(it.userId, it.userName)) } },
                            tag = ETestTagUserPage.FOLLOW_BUTTON.tag,
                            theme = viewModel.colorTheme
                        )
                        // Always 10dp after the follow button. The alarm branch adds its own 8dp,
                        // so when following, the follow button and the alarm toggle are 18dp
                        // apart.
                        Spacer(Modifier.width(10.dp))
                        // The alarm toggle appears only for a followed user.
                        if(isFollow) {
                            Spacer(Modifier.width(8.dp))
                            // Both the modifier and onClick flip alarmSetting by reading its
                            // current value at click time and passing the negation to
                            // setAlarmSetting.
                            AlarmToggleButton(
                                modifier = Modifier.cherrypicClickable(onClick = { setAlarmSetting(!alarmSetting.value) }),
                                onClick = { setAlarmSetting(!alarmSetting.value) },
                                isOn = alarmSetting.value
                            )
                        }
                        // This 4dp gap is drawn even when no DM button follows it.
                        Spacer(Modifier.width(4.dp))
                        // The error handler is obtained once, before the when, and is shared by
                        // the three unavailable branches.
                        val onError = cherrypicOnErrorRess()
                        // Each available or unavailable state draws the same message icon at 17dp
                        // inside a 30dp button, with an 8dp spacer in front. A null state, or any
                        // value not listed, draws nothing, not even the spacer.
                        when (dmAvailable.value) {
                            // The DM icon is tinted GRAY30 only when a DM can be started, and
                            // tapping it navigates to the conversation.
                            EStatusDmStartAvailability.START_DM_AVAILABLE -> {
                                Spacer(Modifier.width(8.dp))
                                CherrypicNewIconButton(
                                    iconRes = R.drawable.ic_home_appbar_action_message,
                                    iconSize = 17.dp,
                                    size = 30.dp,
                                    onClick = navigateToDirectMessage,
                                    tintColor = STICKIT_GRAY30
                                )
                            }

                            // The three unavailable states share the GRAY80 tint and differ only
                            // in the click handler built from onError.
                            EStatusDmStartAvailability.DM_NOT_AVAILABLE1 -> {
                                Spacer(Modifier.width(8.dp))
                                CherrypicNewIconButton(
                                    iconRes = R.drawable.ic_home_appbar_action_message,
                                    iconSize = 17.dp,
                                    size = 30.dp,
                                    onClick = PhoneDmStatus1Error(onError),
                                    tintColor = STICKIT_GRAY80
                                )
                            }

                            EStatusDmStartAvailability.DM_NOT_AVAILABLE2 -> {
                                Spacer(Modifier.width(8.dp))
                                CherrypicNewIconButton(
                                    iconRes = R.drawable.ic_home_appbar_action_message,
                                    iconSize = 17.dp,
                                    size = 30.dp,
                                    onClick = PhoneDmStatus2Error(onError),
                                    tintColor = STICKIT_GRAY80
                                )
                            }

                            EStatusDmStartAvailability.DM_NOT_AVAILABLE3 -> {
                                Spacer(Modifier.width(8.dp))
                                CherrypicNewIconButton(
                                    iconRes = R.drawable.ic_home_appbar_action_message,
                                    iconSize = 17.dp,
                                    size = 30.dp,
                                    onClick = PhoneDmStatus3Error(onError),
                                    tintColor = STICKIT_GRAY80
                                )
                            }

                            else -> {

                            }
                        }
                    }
                }
                Spacer(Modifier.height(11.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The follower count is clickable in every mode, but the click opens the
                    // follower dialog only in edit mode. A missing user or follower number shows
                    // "0".
                    UserHeaderScope.FollowerCount(
                        modifier = Modifier.stickitClickable(
                            tag = ETestTagUserPage.FOLLOWER_LIST_BUTTON.tag,
                            onClick = { if (isEditMode) showListFollowerDialog() }
                        ),
                        followerCount = (value?.numFollower ?: 0).toString()
                    )
                    Spacer(Modifier.width(30.dp))
                    // Visitor count is read from the view model's profileStats. It shows 0 while
                    // the stats are null.
                    UserHeaderScope.VisitorCount(
                        visitorCount = viewModel.profileStats.value?.todayVisitorCount ?: 0
                    )
                }
            }
        })
}

/**
 * Tablet layout. Follow, alarm and DM controls sit beside the name in the right-hand slot instead
 * of under it. isFollow and profileStats arrive as State and the color theme as a plain parameter,
 * so no view model is needed.
 */
@Composable
fun UserPageHeaderTablet(
    modifier: Modifier = Modifier,
    value: UserValue?,
    showListFollowerDialog: () -> Unit,
    isEditMode: Boolean,
    profileStats: State<ProfileStatsValue?>,
    dmAvailable: State<EStatusDmStartAvailability?>,
    alarmSetting: State<Boolean>,
    setAlarmSetting: (Boolean) -> Unit,
    isFollow: State<Boolean>,
    setFollow: State<(UserEditFollowDataValue) -> Unit>,
    navigateToDirectMessage: () -> Unit,
    navigateToEditProfile: () -> Unit,
    colorTheme: EStickitColorTheme
) {
    // Same null fallback for the name as in the phone layout.
    UserHeaderTablet(
        modifier = modifier,
        userName = value?.userName ?: LocalContext.current.getString(com.pellavio.cherrypic.R.string.unknown_user_name),
        userThumbnail = value?.userProfileThumbnail,
        nameRightContent = {
            val userBadge = value?.userBadge
            if (userBadge != null) {
                // The badge spacing matches the phone layout: the gaps appear only when a badge
                // exists.
                Spacer(Modifier.width(2.dp))
                userBadge.UserBadgeIcon(theme = colorTheme)
                Spacer(Modifier.width(4.dp))
            }
            if (isEditMode) {
                // Edit and non-edit controls are mutually exclusive here: the edit button replaces
                // the whole follow, alarm and DM group.
                UserHeaderScope.EditButton(
                    onClick = navigateToEditProfile,
                    tag = ETestTagUserPage.EDIT_PROFILE_BUTTON.tag
                )
            } else {
                // A 12dp gap separates the name and badge from the follow button.
                Spacer(Modifier.width(12.dp))
                //팔로잉 + 팔로잉 알람 + dm 버튼
                StickitFollowButton(
                    isFollow = isFollow.value,
                    onClick = { value?.let { setFollow.value(UserEditFollowDataValue(it.userId, it.userName)) } },
                    tag = ETestTagUserPage.FOLLOW_BUTTON.tag,
                    theme = colorTheme
                )
                // No spacer comes before this check, so the gap between the follow button and the
                // alarm toggle is only 8dp, against 18dp on phone.
                if(isFollow.value) {
                    Spacer(Modifier.width(8.dp))
                    // No modifier is passed here, so only StickitButton's own click toggles the
                    // alarm.
                    AlarmToggleButton(
                        onClick = { setAlarmSetting(!alarmSetting.value) },
                        isOn = alarmSetting.value
                    )
                }
                // Same per-state handling as the phone layout, but built with the Tablet error
                // factories. Null or unlisted states draw neither the spacer nor the button.
                val onError = cherrypicOnErrorRess()
                when (dmAvailable.value) {
                    // Enabled DM: GRAY30 tint, and the click navigates to direct messages.
                    EStatusDmStartAvailability.START_DM_AVAILABLE -> {
                        Spacer(Modifier.width(8.dp))
                        CherrypicNewIconButton(
                            iconRes = R.drawable.ic_home_appbar_action_message,
                            iconSize = 17.dp,
                            size = 30.dp,
                            onClick = navigateToDirectMessage,
                            tintColor = STICKIT_GRAY30
                        )
                    }

                    // Each unavailable state gets its own Tablet handler wrapped around the shared
                    // onError.
                    EStatusDmStartAvailability.DM_NOT_AVAILABLE1 -> {
                        Spacer(Modifier.width(8.dp))
                        CherrypicNewIconButton(
                            iconRes = R.drawable.ic_home_appbar_action_message,
                            iconSize = 17.dp,
                            size = 30.dp,
                            onClick = TabletDmStatus1Error(onError),
                            tintColor = STICKIT_GRAY80
                        )
                    }

                    EStatusDmStartAvailability.DM_NOT_AVAILABLE2 -> {
                        Spacer(Modifier.width(8.dp))
                        CherrypicNewIconButton(
                            iconRes = R.drawable.ic_home_appbar_action_message,
                            iconSize = 17.dp,
                            size = 30.dp,
                            onClick = TabletDmStatus2Error(onError),
                            tintColor = STICKIT_GRAY80
                        )
                    }

                    EStatusDmStartAvailability.DM_NOT_AVAILABLE3 -> {
                        Spacer(Modifier.width(8.dp))
                        CherrypicNewIconButton(
                            iconRes = R.drawable.ic_home_appbar_action_message,
                            iconSize = 17.dp,
                            size = 30.dp,
                            onClick = TabletDmStatus3Error(onError),
                            tintColor = STICKIT_GRAY80
                        )
                    }

                    else -> {

                    }
                }
            }
        },
        nameBottomContent = {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The follower count opens the follower list only in edit mode. A missing count
                // shows "0".
                UserHeaderScope.FollowerCount(
                    modifier = Modifier.stickitClickable(
                        tag = ETestTagUserPage.FOLLOWER_LIST_BUTTON.tag,
                        onClick = { if (isEditMode) showListFollowerDialog() }
                    ),
                    followerCount = (value?.numFollower ?: 0).toString()
                )
                // The counts are 10dp apart here, against 30dp in the phone layout.
                Spacer(Modifier.width(10.dp))
                // Visitor count comes from the profileStats passed in, defaulting to 0 while it is
                // null.
                UserHeaderScope.VisitorCount(
                    visitorCount = profileStats.value?.todayVisitorCount ?: 0
                )
            }
        })
}

/**
 * Shared alarm toggle. Its color, not its icon, shows the state: GRAY30 when on, GRAY80 when off,
 * with a transparent border.
 */
@Composable
private fun AlarmToggleButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    isOn: Boolean
) {
    // StickitButton reports a Boolean with each click, and onClick is forwarded only when that
    // Boolean is true. The test tag is a fixed literal, not taken from ETestTagUserPage.
    StickitButton(
        onClick = { if (it) onClick() },
        style = EStyleButtonBase.newStyle(if(isOn) STICKIT_GRAY30 else STICKIT_GRAY80, borderColor = Color.Transparent),
        tag = "user_alarm_toggle"
    ) {
        CherrypicNewIcon(
            resId = R.drawable.icon_user_page_alarm,
            width = 16.dp,
            height = 30.dp
        )
    }
}

/**
 * Circular block button. The icon alone shows the state: the "on" drawable when isBlocked is true,
 * otherwise the "off" drawable.
 */
@Composable
fun UserHeaderScope.UserBlockButton(
    modifier: Modifier = Modifier,
    isBlocked: Boolean,
    onClick: () -> Unit,
    tag: String
) {
    // As with the alarm toggle, onClick fires only when the button reports true.
    StickitCircleButton(
        modifier = modifier,
        onClick = { if (it) onClick() },
        tag = tag
    ) {
        // The icon is tinted with the color that StickitCircleButton passes to its content, so the
        // tint follows the button's own styling.
        CherrypicNewIcon(
            resId = if (isBlocked) {
                R.drawable.user_page_block_on
            } else {
                R.drawable.user_page_block_off
            },
            width = 16.dp,
            height = 30.dp,
            color = it
        )
    }
}

/**
 * Circular home button built the same way as the block button, with a fixed icon and the same
 * true-only click forwarding.
 */
@Composable
fun UserHeaderScope.HomeButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    tag: String
) {
    StickitCircleButton(
        modifier = modifier,
        onClick = { if (it) onClick() },
        tag = tag
    ) {
        // The tint again comes from the color StickitCircleButton supplies to its content.
        CherrypicNewIcon(
            resId = R.drawable.ic_user_page_header_home,
            width = 16.dp,
            height = 30.dp,
            color = it
        )
    }
}
