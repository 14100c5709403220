/*
 * Shows a user's follower list, as a 382dp-wide dialog on tablets or as a full-screen white
 * surface otherwise, with the same content in both. FollowerListComposable starts the first load
 * once and passes the list, refresh flag and callbacks to Content. Content draws a title bar with
 * a close button, a pull-to-refresh list with an empty view, and asks for more pages through
 * InfiniteListHandler. FollowerItem draws each row: tapping the row opens that user's page, and
 * the follow button sends the user's id and name to the caller's callback. The list data comes
 * from the caller; this code keeps only scroll and pull-refresh state.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.UserBadgeIcon
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.CherrypicBgWhite
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY70
import com.pellavio.cherrypic.models.vo.follow.FollowerUserValue
import com.pellavio.cherrypic.stickitUi.component.button.StickitDialogCloseButton
import com.pellavio.cherrypic.stickitUi.component.button.StickitFollowButton
import com.pellavio.cherrypic.stickitUi.view.StickitUserProfile
import com.pellavio.cherrypic.stickitUi.view.empty.StickitEmptyView
import com.pellavio.cherrypic.stickitUi.view.follow.UserEditFollowDataValue
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.widgets.common.component.button.dialog.CherrypicNewDialogSimpleCloseButton
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.pullRefreshIndicator.CherrypicNewPullRefreshIndicator
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewDebugText
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.components.imported.InfiniteListHandler
import kotlinx.coroutines.CoroutineScope

@Composable
fun FollowerListComposable(
    followerList: List<FollowerUserValue>,
    refreshing: State<Boolean>,
    loadMoreList: () -> Unit,
    initLoadList: () -> Unit,
    navigateToUserPageByUserId: (Long) -> Unit,
    setFollow: State<(UserEditFollowDataValue) -> Unit>,
    onDismissRequest: () -> Unit,
) {
    // Keyed on Unit, so initLoadList runs once when this enters composition and not on later
    // recompositions; because the effect sits above the tablet check, a change of branch does not
    // run it again.
    LaunchedEffect(Unit) { initLoadList() }
    // isTablet only chooses the container; both branches give Content the same arguments, so the
    // list behaves the same in either layout.
    if (isTablet())
        CherrypicNewDialog(
            onDismissRequest = onDismissRequest,
            modifier = Modifier.width(382.dp),
            tag = "followerList"
        ) {
            // The lambda { loadMoreList() } fits the no-argument callback to Content's
            // (CoroutineScope) -> Unit parameter; the scope is ignored here.
            Content(
                followerList = followerList,
                refreshing = refreshing,
                onDismissRequest = onDismissRequest,
                setFollow = setFollow,
                navigateToUserPage = navigateToUserPageByUserId,
                initLoad = initLoadList,
                loadMore = { loadMoreList() }
            )
        }
    else CherrypicNewSurface(Modifier.fillMaxSize(), color = CherrypicBgWhite) {
        // Same Content call as in the dialog branch, but inside a surface that fills the screen.
        Content(
            followerList = followerList,
            refreshing = refreshing,
            onDismissRequest = onDismissRequest,
            setFollow = setFollow,
            navigateToUserPage = navigateToUserPageByUserId,
            initLoad = initLoadList,
            loadMore = { loadMoreList() }
        )
    }
}

/**
 * Lays out the title bar above the list area. refreshing and setFollow come in as State, so their
 * current values are read where they are used, not copied when Content is called.
 */
@Composable
private fun Content(
    followerList: List<FollowerUserValue>,
    refreshing: State<Boolean>,
    onDismissRequest: () -> Unit,
    setFollow: State<(UserEditFollowDataValue) -> Unit>,
    navigateToUserPage: (Long) -> Unit,
    initLoad: () -> Unit,
    loadMore: (CoroutineScope) -> Unit
) {
    Column {
        Spacer(modifier = Modifier.height(18.dp))
        //다이얼로그 탭바
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 26dp leading gap, then a title weighted 1f that takes the leftover width. This
            // keeps the close button at the right edge with an 18dp margin, whatever the title's
            // length.
            Spacer(modifier = Modifier.width(26.dp))
            StickitText(
                text = R.string.my_page_list_follower_dialog_title,
                modifier = Modifier.weight(1f),
                color = STICKIT_GRAY0,
                style = ETypographyStickit.newStyle(
                    fontSize = 18.sp,
                    lineHeight = 25.sp,
                    fontWeight = FontWeight(600),
                    textAlign = TextAlign.Start
                )
            )
            StickitDialogCloseButton(onClick = onDismissRequest)
            Spacer(modifier = Modifier.width(18.dp))
        }
        // 다이얼로그 컨텐츠
        Spacer(modifier = Modifier.height(10.dp))
        // Remembered across recompositions, so the scroll position holds while the list grows or
        // reloads.
        val listState = rememberLazyListState()
        Box(modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 200.dp)) {
            //리스트 컨텐츠
            val pullRefreshState = rememberPullRefreshState(refreshing = refreshing.value, onRefresh = initLoad)
            // pullRefreshState is built from refreshing.value, so this scope recomposes when the
            // flag changes. A swipe calls initLoad, the same reload used on first entry.
            CherrypicNewPullRefreshIndicator(refreshing = refreshing, state = pullRefreshState)
            //리스트 empty 상태
            if (followerList.isEmpty()) StickitEmptyView(modifier = Modifier.align(Alignment.Center))
            // pullRefresh puts the swipe gesture on the list itself. The Box and the list both
            // have a 200dp minimum height, so there is room to pull even when the list is empty
            // and only the empty view, centred behind the list, is visible.
            LazyColumn(
                modifier = Modifier
                    .pullRefresh(pullRefreshState)
                    .fillMaxWidth()
                    .heightIn(min = 200.dp),
                state = listState,
                contentPadding = PaddingValues(vertical = 10.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                // The index is unused and no key is given, so items are tracked by position. The
                // row's tap passes item.userId to navigateToUserPage.
                itemsIndexed(followerList) { _, item ->
                    FollowerItem(
                        item,
                        setFollow
                    ) { navigateToUserPage(item.userId) }
                }
            }
            // The scope this handler supplies goes to loadMore. From FollowerListComposable that
            // lambda ignores the scope and calls loadMoreList. When the handler fires is set
            // inside InfiniteListHandler.
            com.pellavio.cherrypic.widgets.components.imported.InfiniteListHandler { loadMore(it) }
        }
    }
}

/**
 * Wraps the shared close button with a fixed 44dp touch size and a 27.5dp icon, passing modifier,
 * onClick and tag through unchanged.
 */
@Composable
private fun DialogCloseButton(
    modifier: Modifier = Modifier, onClick: () -> Unit, tag: String
) {
    CherrypicNewDialogSimpleCloseButton(
        modifier = modifier, size = 44.dp, iconSize = 27.5f.dp, onClick = onClick, tag = tag
    )
}

/**
 * One follower row. The whole row is clickable through cherrypicClickable, and the follow button
 * handles its own click.
 */
@Composable
internal fun FollowerItem(
    value: FollowerUserValue,
    setFollow: State<(UserEditFollowDataValue) -> Unit>,
    onClick: () -> Unit,
) {
    Box {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .cherrypicClickable(onClick = onClick),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Read once here so that both the display name fallback and the follow click use the
            // same context for the unknown_user_name string.
            val context = LocalContext.current
            Spacer(modifier = Modifier.width(26.dp))
            StickitUserProfile(value.userProfile, size = 40.dp)
            Spacer(modifier = Modifier.width(8.dp))
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A null userName shows the unknown_user_name string. weight(1f, fill = false)
                    // lets a long name shrink and ellipsize so the badge stays visible, while a
                    // short name keeps its own width and the badge sits right beside it.
                    StickitText(
                        text = value.userName ?: context.getString(R.string.unknown_user_name),
                        modifier = Modifier.weight(1f, fill = false),
                        color = STICKIT_GRAY0,
                        style = ETypographyStickit.newStyle(
                            fontSize = 14.sp,
                            lineHeight = 20.sp,
                            fontWeight = FontWeight(600),
                            textAlign = TextAlign.Start
                        )
                    )
                    // The 2dp gap and the badge icon are drawn only when userBadge is non-null, so
                    // a row without a badge has no trailing gap.
                    value.userBadge?.let {
                        Spacer(modifier = Modifier.width(2.dp))
                        it.UserBadgeIcon()
                    }
                }
                // Limited to one line with an ellipsis, so a long description never makes the row
                // taller.
                StickitText(
                    text = value.userDescription,
                    color = STICKIT_GRAY70,
                    style = ETypographyStickit.newStyle(
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                        fontWeight = FontWeight(500),
                        textAlign = TextAlign.Start
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            Spacer(modifier = Modifier.width(12.dp))
            // userFollow sets the button's state. The click reads setFollow.value at click time,
            // so the latest callback in the State is called even if this row was not recomposed.
            // It sends the same id and name fallback that the row displays.
            StickitFollowButton(
                isFollow = value.userFollow,
                onClick =
                {
                    setFollow.value(
                        UserEditFollowDataValue(
                            value.userId,
                            value.userName ?: context.getString(R.string.unknown_user_name)
                        )
                    )
                },
                tag = ""
            )
            Spacer(modifier = Modifier.width(26.dp))
        }
        // Placed in the Box after the Row, so it is drawn over the row's top-left corner and takes
        // no layout space from it.
        CherrypicNewDebugText(text = "userID: ${value.userId}")
    }
}
