/*
 * Builds the header at the top of the user's own page, in a phone layout and a tablet layout, by
 * filling the name-side and under-name slots of UserHeaderPhone and UserHeaderTablet. Both layouts
 * read the user and profile stats through State, so reading .value during composition recomposes
 * the header when either value changes. Missing data falls back to a placeholder name, zero
 * followers and zero visitors. The rest of the file defines small building blocks as extensions on
 * UserHeaderScope: counter texts, a text edit button, round icon buttons and a follow toggle. They
 * can only be called inside with(UserHeaderScope), as the two layouts do.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.header

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.UserBadgeIcon
import com.pellavio.cherrypic.data.test.uiTag.pages.myPage.ETestTagMyPage
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY40
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.models.vo.user.MyUserValue
import com.pellavio.cherrypic.models.vo.user.ProfileStatsValue
import com.pellavio.cherrypic.stickitUi.component.button.StickitCircleButton
import com.pellavio.cherrypic.utils.compose.stickitClickable
import com.pellavio.cherrypic.utils.number.convertProfileCountToString
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.icon.StickitIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.pages.userPages.component.UserHeaderPhone
import com.pellavio.cherrypic.widgets.pages.userPages.component.UserHeaderScope
import com.pellavio.cherrypic.widgets.pages.userPages.component.UserHeaderTablet

@Composable
fun MyPageHeaderPhone(
    modifier: Modifier,
    userValue: State<MyUserValue?>,
    profileStats: State<ProfileStatsValue?>,
    showListFollowerDialog: () -> Unit,
    navigateToEditProfile: () -> Unit,
) {
    // The fallback name is read from string resources through the composition's LocalContext, so
    // it is only used while the user value is null or has no name.
    val name = userValue.value?.userName ?: LocalContext.current.getString(R.string.unknown_user_name)
    UserHeaderPhone(
        modifier = modifier,
        userName = name,
        userThumbnail = userValue.value?.userProfileThumbnail,
        nameRightContent = { with(UserHeaderScope) {
            // The badge block is emitted only when a badge exists, with 2dp before and 4dp after
            // it; without a badge the edit button sits right after the name.
            userValue.value?.badge?.let {
                Spacer(modifier = Modifier.width(2.dp))
                // UserBadgeIcon is called as an extension on the badge value itself.
                it.UserBadgeIcon()
                Spacer(modifier = Modifier.width(4.dp))
            }

            // Tapping edit calls navigateToEditProfile.
            EditButton(
                onClick = navigateToEditProfile,
                tag = ETestTagMyPage.EDIT_PROFILE_BUTTON.tag,
            )
        } },
        nameBottomContent = { with(UserHeaderScope) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The follower text is the click target that opens the follower dialog. The count
                // is the raw Long as text, so 1234 shows as "1234", with 0 while the user is null;
                // unlike the visitor count, it does not go through convertProfileCountToString.
                FollowerCount(
                    modifier =
                        Modifier
                            .stickitClickable(
                                tag = ETestTagMyPage.FOLLOWER_LIST_BUTTON.tag,
                            ) { showListFollowerDialog() },
                    followerCount = (userValue.value?.numFollower ?: 0L).toString(),
                )
                // A fixed 23dp gap separates the follower and visitor counters.
                Spacer(modifier = Modifier.width(23.dp))
                // The visitor count falls back to 0 while the profile stats have not arrived.
                VisitorCount(
                    visitorCount = profileStats.value?.todayVisitorCount ?: 0,
                )
            }
        } },
    )
}

@Composable
fun MyPageHeaderTablet(
    modifier: Modifier,
    userValue: State<MyUserValue?>,
    profileStats: State<ProfileStatsValue?>,
    showListFollowerDialog: () -> Unit,
    navigateToEditProfile: () -> Unit,
) {
    // Same slot contents as the phone layout; only the container differs, so changes to one layout
    // usually need the same change in the other.
    val name = userValue.value?.userName ?: LocalContext.current.getString(R.string.unknown_user_name)
    // The tablet container receives the same name, thumbnail and slot lambdas as the phone
    // container.
    UserHeaderTablet(
        modifier = modifier,
        userName = name,
        userThumbnail = userValue.value?.userProfileThumbnail,
        nameRightContent = { with(UserHeaderScope) {
            // badge
            userValue.value?.badge?.let {
                Spacer(modifier = Modifier.width(2.dp))
                it.UserBadgeIcon()
                Spacer(modifier = Modifier.width(4.dp))
            }
            EditButton(
                onClick = navigateToEditProfile,
                tag = ETestTagMyPage.EDIT_PROFILE_BUTTON.tag,
            )
        } },
        nameBottomContent = { with(UserHeaderScope) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                FollowerCount(
                    modifier =
                        Modifier
                            .stickitClickable(
                                tag = ETestTagMyPage.FOLLOWER_LIST_BUTTON.tag,
                            ) {
                                showListFollowerDialog()
                            },
                    followerCount = (userValue.value?.numFollower ?: 0L).toString(),
                )
                Spacer(modifier = Modifier.width(23.dp))
                VisitorCount(
                    modifier = Modifier,
                    visitorCount = profileStats.value?.todayVisitorCount ?: 0,
                )
            }
        } },
    )
}

@Composable
fun UserHeaderScope.VisitorCount(
    modifier: Modifier = Modifier,
    visitorCount: Long,
) {
    // The template resource is filled with String.format, so it must hold one placeholder that
    // accepts the value returned by convertProfileCountToString. The result is kept to one line
    // and ellipsized when too long.
    StickitText(
        text =
            stringResource(R.string.template_user_page_today_visitors).format(
                convertProfileCountToString(visitorCount),
            ),
        modifier = modifier,
        color = STICKIT_GRAY40,
        eTypographyStickit =
            ETypographyStickit.newStyle(
                sizeFont = 14.sp,
                weight = FontWeight.W600,
                align = TextAlign.Start,
                heightFont = 24.sp,
            ),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

@Composable
fun UserHeaderScope.FollowerCount(
    modifier: Modifier = Modifier,
    followerCount: String,
) {
    // The already formatted follower string is inserted into the template as it is; the styling
    // matches VisitorCount so the two counters line up in the shared row.
    StickitText(
        text =
            stringResource(R.string.template_follower_count).format(
                followerCount,
            ),
        color = STICKIT_GRAY40,
        eTypographyStickit =
            ETypographyStickit.newStyle(
                sizeFont = 14.sp,
                weight = FontWeight.W600,
                align = TextAlign.Start,
                heightFont = 24.sp,
            ),
        modifier = modifier,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

@Composable
fun UserHeaderScope.EditButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    tag: String,
) {
    // 테마 변경
    val colorScope = getColorManager()
    // The theme is read through .value during composition, so the button color follows theme
    // changes; the label color comes from the current theme's color10.
    val colorTheme = colorScope.stickitTheme.value

    // The button callback passes a Boolean and onClick runs only when it is true. The content
    // lambda's parameter is used as the text color.
    StickitButton(
        onClick = { if (it) onClick() },
        style =
            EStyleButtonBase.newStyle(
                colorParam = colorTheme.color10,
                background = Color.Transparent,
            ),
        tag = tag,
    ) {
        // The label is the localized "modify" string, padded 6dp horizontally and 4dp vertically
        // inside a transparent button.
        StickitText(
            text = stringResource(id = R.string.modify),
            color = it,
            eTypographyStickit =
                ETypographyStickit.newStyle(
                    sizeFont = 12.sp,
                    weight = FontWeight.W700,
                    align = TextAlign.Center,
                ),
            modifier = Modifier.padding(6.dp, 4.dp),
        )
    }
}

@Composable
fun UserHeaderScope.SettingButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    tag: String,
) {
    // A round icon button with a 15dp settings icon; as with the other buttons here, the tap is
    // forwarded only when the callback's Boolean is true.
    StickitCircleButton(
        onClick = { if (it) onClick() },
        tag = tag,
        modifier = modifier,
    ) {
        StickitIcon(
            modifier = Modifier.size(15.dp),
            icon = R.drawable.ic_setting,
        )
    }
}

@Composable
fun UserHeaderScope.ShareButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    tag: String,
) {
    // A round button with a 16 by 15dp send icon.
    StickitCircleButton(
        onClick = { if (it) onClick() },
        tag = tag,
        modifier = modifier,
    ) {
        StickitIcon(
            modifier = Modifier.size(width = 16.dp, height = 15.dp),
            icon = R.drawable.ic_askfeed_page_send,
        )
    }
}

@Composable
fun UserHeaderScope.GuestBookButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    tag: String,
) {
    // The small guestbook variant draws a 16 by 15dp icon.
    StickitCircleButton(
        onClick = { if (it) onClick() },
        tag = "share_button",
        modifier = modifier,
    ) {
        StickitIcon(
            modifier = Modifier.size(width = 16.dp, height = 15.dp),
            icon = R.drawable.ic_guestbook_small,
        )
    }
}

@Composable
fun UserHeaderScope.GuestBookButtonBig(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    tag: String,
) {
    // The large guestbook variant draws a 22dp square icon.
    StickitCircleButton(
        onClick = { if (it) onClick() },
        tag = "share_button",
        modifier = modifier,
    ) {
        StickitIcon(modifier = Modifier.size(22.dp), icon = R.drawable.ic_guestbook_big)
    }
}

@Composable
fun UserHeaderScope.FollowButton(
    modifier: Modifier = Modifier,
    isFollow: Boolean,
    onClick: () -> Unit,
    buttonTextPadding: PaddingValues = PaddingValues(horizontal = 20.dp, vertical = 7.dp),
    tag: String,
) {
    // The followed state uses a GRAY90 fill with GRAY40 text and no border. The unfollowed state
    // uses a GRAY100 fill with GRAY30 text and a 1dp GRAY90 outline. All three values switch on
    // isFollow, so they always change together.
    val backgroundColor = if (isFollow) STICKIT_GRAY90 else STICKIT_GRAY100
    val textColor = if (isFollow) STICKIT_GRAY40 else STICKIT_GRAY30
    val border = if (isFollow) null else BorderStroke(1.dp, STICKIT_GRAY90)

    // The pill shape comes from CircleShape, and the text color chosen above is passed as the
    // style's color.
    StickitButton(
        onClick = { if (it) onClick() },
        style =
            EStyleButtonBase.newStyle(
                colorParam = textColor,
                background = backgroundColor,
                border = border,
                shape = CircleShape,
            ),
        tag = "followButton",
    ) {
        // The label resource is also chosen from isFollow, so label and colors stay consistent.
        // The text is padded 21dp horizontally and 7dp vertically.
        StickitText(
            if (isFollow) {
                R.string.button_follow_on
            } else {
                R.string.button_follow_off
            },
            color = it,
            eTypographyStickit =
                ETypographyStickit.newStyle(
                    sizeFont = 12.sp,
                    weight = FontWeight.W700,
                    align = TextAlign.Center,
                    heightFont = 20.sp,
                ),
            modifier = Modifier.padding(21.dp, 7.dp),
        )
    }
}
