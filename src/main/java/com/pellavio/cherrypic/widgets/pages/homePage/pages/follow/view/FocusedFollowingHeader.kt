/*
 * Composables that draw the header row for the focused section of the following page. One header
 * is for the "all users" entry and one is for a single followed user. The single-user header has a
 * clickable avatar-and-name group on the left and an actions group on the right. The actions are a
 * follow toggle and, only while the user is followed, an animated notification toggle. Follow
 * changes are sent through a State-held callback, and alarm changes receive a coroutine scope
 * remembered by the header.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow.view

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY80
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.models.vo.follow.FollowingUserValue
import com.pellavio.cherrypic.stickitUi.component.button.StickitFollowButton
import com.pellavio.cherrypic.stickitUi.view.StickitUserProfile
import com.pellavio.cherrypic.stickitUi.view.follow.UserEditFollowDataValue
import com.pellavio.cherrypic.utils.compose.stickitClickable
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import kotlinx.coroutines.CoroutineScope

/**
 * Declared on BoxScope, so it can only be called inside a Box; NotificationButton wraps it in one
 * for that reason.
 */
@Composable
fun BoxScope.AlarmIcon(
    color: Color
){
    // Fixed at 22 by 40 dp whatever the parent button size is; only the tint varies.
    CherrypicNewIcon(
        iconId = anse.yeeun.stickit.ui.R.drawable.ic_home_appbar_action_alarm,
        width = 22.dp,
        height = 40.dp,
        contentColor = color
    )
}

@Composable
fun FocusedAllUserHeader(modifier: Modifier) {
    val color = getColorManager()
    // Modifier.then(modifier) applies the caller's modifier onto an empty chain, so the result is
    // the same as passing modifier directly.
    Row(modifier = Modifier.then(modifier), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        // The 40 dp box and 10 dp spacer match FocusedUserHeader, so the label lines up with the
        // user name in the other header.
        Box(modifier = Modifier.size(40.dp)) {
            CherrypicNewSurface(shape = CircleShape, modifier = Modifier.align(Alignment.Center),
                color = color.buttonColor,
            ) {
                CherrypicNewIcon(
                    drawableId = anse.yeeun.stickit.ui.R.drawable.follow_page_user_all_button,
                    color = color.buttonFGColor,
                    iconSize = 30.dp,
                    padding = 15.dp,
                )
            }
        }
        Spacer(Modifier.width(10.dp))
        StickitText(
            textId = R.string.home_page_follow_user_all,
            color = STICKIT_GRAY0,
            typo = ETypographyStickit.newStyle(16.sp, 20.sp, FontWeight(700), TextAlign.Start),
        )
    }
}

@Composable
fun FocusedUserHeader(modifier: Modifier, user: FollowingUserValue, setFollow: State<(UserEditFollowDataValue) -> Unit>,
                      setAlarm: (scope: CoroutineScope) -> Unit,
                      onClick: () -> Unit,) {
    Row(modifier = Modifier.then(modifier), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
        // The click tag includes userId, so each user row gets its own tag. The click area covers
        // only the avatar and name, not the buttons on the right.
        Row(modifier = Modifier.stickitClickable("followingUserClick${user.userId}", onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
            Box(modifier = Modifier.size(40.dp)) {
                StickitUserProfile(
                    user = user.userProfile,
                    iconSize = 30.dp,
                    modifier = Modifier.align(Alignment.Center),
                )
            }
            Spacer(Modifier.width(10.dp))
            // weight with fill = false lets the name take only the width it needs, up to what
            // remains after the avatar and spacer.
            StickitText(
                text = user.userName,
                modifier = Modifier.weight(1f, false),
                color = STICKIT_GRAY0,
                typo = ETypographyStickit.newStyle(16.sp, 20.sp, FontWeight(700), TextAlign.Start),
            )
        }
        // The scope is tied to this header's place in composition, so coroutines that setAlarm
        // launches in it are cancelled when the header leaves.
        val scope = rememberCoroutineScope()
        Row(verticalAlignment = Alignment.CenterVertically) {
            // setFollow.value is read inside the lambda at click time, so a callback swapped into
            // the State later is still the one invoked.
            StickitFollowButton(
                isFollow = user.userFollow,
                onClick = {
                    setFollow.value.invoke(
                        UserEditFollowDataValue(
                            user.userId,
                            user.userName
                        )
                    )
                },
                tag = "",
            )
            // The spacer sits inside AnimatedVisibility, so the gap disappears along with the
            // button when userFollow is false.
            AnimatedVisibility(visible = user.userFollow) {
                Spacer(Modifier.width(4.dp))
                NotificationButton(
                    isOn = user.alarm,
                    onClick = { setAlarm.invoke(scope) },
                    tag = "",
                )
            }
        }
    }
}

@Composable
private fun NotificationButton(
    isOn: Boolean,
    onClick: () -> Unit,
    tag: String,
) {
    // The background is transparent, so only the content color shows the state.
    StickitButton(
        newStyle = EStyleButtonBase.newStyle(
            contentColor =
                if (isOn) STICKIT_GRAY30
                else STICKIT_GRAY80,
            backgroundColor = Color.Transparent,
        ),
        onClick = { isPushed ->
            if (isPushed) {
                // The click is forwarded only when StickitButton reports isPushed as true; a false
                // value is ignored.
                onClick()
            }
        },
        tag = tag,
    ) {
        Box {
            // Uses the same color choice as contentColor above: with isOn true the icon is
            // STICKIT_GRAY30, and with isOn false it is STICKIT_GRAY80.
            AlarmIcon(color = if (isOn) STICKIT_GRAY30 else STICKIT_GRAY80)
        }
    }
}
