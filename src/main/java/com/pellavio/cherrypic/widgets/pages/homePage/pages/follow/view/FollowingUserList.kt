/*
 * Renders the list of followed users on the follow page: a horizontal row of avatar-and-name chips
 * on phones and a vertical list of button rows on tablets. Each entry comes from a
 * FollowingUserValue, and an entry counts as focused when it equals the caller's focused value.
 * The caller therefore owns the selection state, and these functions only report clicks through
 * the callbacks they are given. Both list functions hand their lazy list state and the loadMore
 * callback to InfiniteListHandler. Tablet rows change layout with the screen width type, and
 * focused rows take their colours from the two colour-manager extensions at the end.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.models.vo.follow.FollowingUserValue
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManager
import com.pellavio.cherrypic.stickitUi.view.StickitUserProfile
import com.pellavio.cherrypic.utils.compose.stickitClickable
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.components.imported.InfiniteListHandler

import kotlinx.coroutines.CoroutineScope

/**
 * Phone layout: it draws the whole list the caller has already loaded and reports a tap with only
 * the tapped value. Loading more is left to loadMore, which receives a CoroutineScope and does not
 * launch work itself here.
 */
@Composable
fun FollowingUserListPhone(
    followingUserList: List<FollowingUserValue>,
    focusedFollowingUser: FollowingUserValue?,
    setFollowingUserSelected: (FollowingUserValue) -> Unit,
    loadMore: (CoroutineScope) -> Unit
) {
    // Remembered across recompositions and passed both to the row and to InfiniteListHandler
    // below, so both work from one scroll position.
    val listState = rememberLazyListState()

    CherrypicNewSurface(
        backgroundColor =  STICKIT_GRAY100,
    ) {
        // Content padding is 20dp left, 10dp top, 20dp right and 18dp bottom, with 8dp between
        // items. With 64dp-wide chips, the chip at index 2 starts 20 + 2 × (64 + 8) = 164dp from
        // the row's start.
        LazyRow(
            state = listState,
            contentPadding = PaddingValues(20.dp, 10.dp, 20.dp, 18.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier.fillMaxWidth()
        ) {
            // An item is focused when it equals focusedFollowingUser. A null focus matches no item
            // because list entries are non-null. A null userProfile is passed on as an empty
            // string.
            items(followingUserList) { followingUser ->
                PhoneItem(
                    onClick = { setFollowingUserSelected(followingUser) },
                    profile = followingUser.userProfile.orEmpty(),
                    userName = followingUser.userName,
                    isFocused = followingUser == focusedFollowingUser
                )
            }
        }

        // Placed inside the surface after the row, and given the row's listState and the loadMore
        // callback unchanged.
        InfiniteListHandler(
            listState = listState,
            loadMore = loadMore
        )
    }
}

/**
 * One phone chip: a column 64dp wide, made tappable through stickitClickable under the tag
 * follow_user_all_button, with the avatar above a one-line name.
 */
@Composable
internal fun PhoneItem(
    onClick: () -> Unit,
    profile: String,
    userName: String,
    isFocused: Boolean
) {
    Column(
        modifier = Modifier
            .width(64.dp)
            .stickitClickable("follow_user_all_button") { onClick() }
        ,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 48dp avatar is centred in a 64dp square, which leaves 8dp on every side and keeps
        // the picture slot 64dp tall whatever the avatar draws.
        Box(Modifier.size(64.dp)) {
            StickitUserProfile(
                modifier = Modifier.align(Alignment.Center),
                profile = profile,
                profileSize = 48.dp
            )
        }
        // Fixed to the chip's 64dp width with one line and an ellipsis, so a long name is cut off
        // instead of widening the chip. The focused user's name is drawn in GRAY0 and every other
        // name in GRAY60.
        StickitText(
            modifier = Modifier.width(64.dp),
            text = userName,
            textColor = if (isFocused) STICKIT_GRAY0 else STICKIT_GRAY60,
            typography = ETypographyStickit.newStyle(12.sp, 16.sp, FontWeight(600), TextAlign.Center),
            maxLines = 1,
            overflow =  TextOverflow.Ellipsis
        )
    }
}

/**
 * Tablet layout: unlike the phone version, the selection callback also receives a coroutine scope,
 * and the look of each row depends on screenType.
 */
@Composable
fun FollowingUserListTablet(
    modifier: Modifier,
    screenType: ETypeScreenByWidth,
    followingUserList: List<FollowingUserValue>,
    focusedFollowingUser: FollowingUserValue?,
    setFollowingUserSelected: (FollowingUserValue, CoroutineScope) -> Unit,
    loadMore: (CoroutineScope) -> Unit
) {
    // Modifier.then(modifier) applies the caller's modifier as given.
    Row(
        modifier = Modifier.then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Created in the Row's scope so that the LazyColumn inside the surface and
        // InfiniteListHandler after it share one state.
        val listState = rememberLazyListState()

        CherrypicNewSurface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            backgroundColor = STICKIT_GRAY100,
            elevation = 4.dp
        ) {
            // Remembered inside the surface content, so the scope is cancelled when that content
            // leaves the composition. Every row's click passes this same scope to
            // setFollowingUserSelected.
            val scope = rememberCoroutineScope()

            LazyColumn(
                state = listState,
                modifier = Modifier.fillMaxWidth()
            ) {
                // Focus and profile handling match the phone list: each item is compared with
                // focusedFollowingUser using equals, and a null profile becomes an empty string.
                items(followingUserList) { followingUser ->
                    TabletUserItem(
                        screenType = screenType,
                        onClick = { setFollowingUserSelected(followingUser, scope) },
                        profile = followingUser.userProfile.orEmpty(),
                        userName = followingUser.userName,
                        isFocused = followingUser == focusedFollowingUser
                    )
                }
            }
        }

        // Sits in the Row beside the surface rather than inside it, but reads the same listState
        // as the column.
        InfiniteListHandler(
            listState = listState,
            loadMore = loadMore
        )
    }
}

/**
 * A select-all row in the tablet style, with the same focus colours as a user row. It shows an
 * icon where a user row shows an avatar.
 */
@Composable
internal fun TabletAllItem(
    screenType: ETypeScreenByWidth,
    onClick: () -> Unit,
    isFocused: Boolean
) {
    val colorManager = getColorManager()
    // TABLET_LANDSCAPE shows an icon and a label aligned to the start; every other screen type
    // shows only the centred icon.
    when(screenType) {
        ETypeScreenByWidth.TABLET_LANDSCAPE -> {
            // The button passes a Boolean to its onClick lambda, and the row's click runs only
            // when that value is true; the same guard appears in every branch here and in
            // TabletUserItem. Focused rows use focusedFgColor on focusedBgColor, and other rows
            // use GRAY0 on GRAY100.
            StickitButton(
                testTag = "selectAllFollowingUser",
                buttonModifier = Modifier
                    .fillMaxWidth(),
                onClick = { if(it) onClick() },
                style = EStyleButtonBase.newStyle(
                    if(isFocused) colorManager.focusedFgColor() else STICKIT_GRAY0,
                    backgroundColor = if(isFocused) colorManager.focusedBgColor() else STICKIT_GRAY100,
                    shape = RectangleShape
                )
            ) { color ->
                Box {
                    // With the 4dp vertical padding, the 40dp icon slot makes the row at least
                    // 48dp tall.
                    Row(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 0.dp, vertical = 4.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Box(Modifier.size(40.dp)) {
                            // The icon sits on a circle filled with the manager's buttonColor,
                            // centred in a 40dp square.
                            CherrypicNewSurface(
                                modifier = Modifier.align(Alignment.Center),
                                shape = CircleShape,
                                backgroundColor = colorManager.buttonColor,
                            ) {
                                TabletAllItemLandscapeIcon(colorManager).Content()
                            }
                        }
                        // The label takes the colour that the button passes into its content
                        // lambda, rather than choosing one from isFocused itself.
                        StickitText(
                            R.string.home_page_follow_user_all,
                            typography = ETypographyStickit.newStyle(13.sp, 16.sp, FontWeight(600), TextAlign.Center),
                            textColor = color
                        )
                    }
                    // Aligned to the bottom of the enclosing Box, the 1dp GRAY90 line is drawn
                    // over the row's bottom edge instead of adding height beneath it.
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter),
                        thickness = 1.dp,
                        color = STICKIT_GRAY90
                    )
                }
            }
        }
        else -> {
            // Same button, tag and colours as the landscape branch, but the content lambda does
            // not use the colour because no text is drawn.
            StickitButton(
                testTag = "selectAllFollowingUser",
                buttonModifier = Modifier
                    .fillMaxWidth(),
                onClick = { if(it) onClick() },
                style = EStyleButtonBase.newStyle(
                    if(isFocused) colorManager.focusedFgColor() else STICKIT_GRAY0,
                    backgroundColor = if(isFocused) colorManager.focusedBgColor() else STICKIT_GRAY100,
                    shape = RectangleShape
                )
            ) {
                Box {
                    // fillMaxWidth together with the Center arrangement places the single icon in
                    // the middle of the row.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 0.dp, vertical = 4.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Box(Modifier.size(40.dp)) {
                            CherrypicNewSurface(
                                modifier = Modifier.align(Alignment.Center),
                                shape = CircleShape,
                                backgroundColor = colorManager.buttonColor,
                            ) {
                                // Builds a different icon type from the landscape branch, also
                                // from the colour manager, and renders it through Content().
                                TabletAllItemIconOnly(colorManager).Content()
                            }
                        }
                    }
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter),
                        thickness = 1.dp,
                        color = STICKIT_GRAY90
                    )
                }
            }
        }
    }
}

/**
 * One tablet row per followed user. It is laid out like TabletAllItem, with the user's avatar in
 * place of the icon and the user name in place of the label.
 */
@Composable
internal fun TabletUserItem(
    screenType: ETypeScreenByWidth,
    onClick: () -> Unit,
    profile: String,
    userName: String,
    isFocused: Boolean
) {
    val colorManager = getColorManager()
    when(screenType) {
        ETypeScreenByWidth.TABLET_LANDSCAPE -> {
            StickitButton(
                testTag = "selectAllFollowingUser",
                buttonModifier = Modifier
                    .fillMaxWidth(),
                onClick = { if(it) onClick() },
                style = EStyleButtonBase.newStyle(
                    if(isFocused) colorManager.focusedFgColor() else STICKIT_GRAY0,
                    backgroundColor = if(isFocused) colorManager.focusedBgColor() else STICKIT_GRAY100,
                    shape = RectangleShape
                )
            ) { color ->
                Box {
                    Row(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 0.dp, vertical = 4.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A 24dp avatar centred in a 40dp square leaves 8dp on every side and
                        // matches the icon slot of TabletAllItem, so avatars line up with the
                        // select-all icon.
                        Box(Modifier.size(40.dp)) {
                            StickitUserProfile(
                                modifier = Modifier.align(Alignment.Center),
                                profile = profile,
                                profileSize = 24.dp
                            )
                        }
                        // Landscape only: the name is drawn in the colour the button passes to its
                        // content, so focus changes the name's colour through the button style.
                        StickitText(
                            text = userName,
                            typography = ETypographyStickit.newStyle(13.sp, 16.sp, FontWeight(600), TextAlign.Center),
                            textColor = color
                        )
                    }
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter),
                        thickness = 1.dp,
                        color = STICKIT_GRAY90
                    )
                }
            }
        }
        else -> {
            // Rows for other screen types show only the centred avatar, so users are told apart by
            // picture alone.
            StickitButton(
                testTag = "selectAllFollowingUser",
                buttonModifier = Modifier
                    .fillMaxWidth(),
                onClick = { if(it) onClick() },
                style = EStyleButtonBase.newStyle(
                    if(isFocused) colorManager.focusedFgColor() else STICKIT_GRAY0,
                    backgroundColor = if(isFocused) colorManager.focusedBgColor() else STICKIT_GRAY100,
                    shape = RectangleShape
                )
            ) {
                Box {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 0.dp, vertical = 4.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Box(Modifier.size(40.dp)) {
                            StickitUserProfile(
                                modifier = Modifier.align(Alignment.Center),
                                profile = profile,
                                profileSize = 24.dp
                            )
                        }
                    }
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter),
                        thickness = 1.dp,
                        color = STICKIT_GRAY90
                    )
                }
            }
        }
    }
}

// The theme is read, but every theme uses the same focused colours.
private fun CherrypicColorManager.focusedFgColor(): Color {
    stickitTheme
    // Returns buttonFGColor in every case, so the foreground of a focused tablet row follows the
    // manager's button colour.
    return buttonFGColor
}

/**
 * Background for focused tablet rows: it returns the manager's color10 after the same read of
 * stickitTheme as in focusedFgColor.
 */
private fun CherrypicColorManager.focusedBgColor(): Color {
    stickitTheme
    return color10
}
