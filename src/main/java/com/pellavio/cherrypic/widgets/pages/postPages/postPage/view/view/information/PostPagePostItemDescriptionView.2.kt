package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.menu.EMenuPostPagePost
import com.pellavio.cherrypic.data.enumData.menu.EMenuPostPageSelfPost
import com.pellavio.cherrypic.data.enumData.menu.Menu
import com.pellavio.cherrypic.data.enumData.type.UserBadgeIcon
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY10
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.stickitUi.component.button.StickitFollowButton
import com.pellavio.cherrypic.stickitUi.view.StickitUserProfile
import com.pellavio.cherrypic.stickitUi.view.follow.UserEditFollowDataValue
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.dropsownMenuItem.CherrypicNewNewDropdownMenu
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModelBase

/**
 * This is the post header, with author info, an optional follow button and an overflow menu,
 * closed by a full-width divider.
 */
@Composable
internal fun Header(
    post: PostDetailValue,
    viewModel: PostViewModelBase,
    setFollow: State<(UserEditFollowDataValue) -> Unit>,
    onEditPost: () -> Unit,
    onDeletePost: () -> Unit,
    onReportPost: () -> Unit,
    onBlockPost: () -> Unit,
    onNavigateToUser: (Long) -> Unit,
) {
    Column {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // left side margin
            Spacer(Modifier.width(16.dp))

            // User Information (id, profile image) and follow button
            Row(
                modifier = Modifier
                    .weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // User Information (id, profile image)
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .cherrypicClickable {
                            // With a null userId, tapping the profile row does nothing.
                            post.userId?.let { onNavigateToUser(it) }
                        }
                ) {
                    // profile image
                    StickitUserProfile(
                        user = post.userProfile,
                        modifier = Modifier
                            .padding(vertical = 8.dp),
                        size = 32.dp
                    )

                    Spacer(Modifier.width(8.dp))

                    // user id (username)
                    StickitText(
                        text = post.userName,
                        modifier = Modifier
                            .padding(vertical = 10.dp)
                            .weight(1f),
                        color = STICKIT_GRAY10,
                        textStyle = ETypographyStickit.newStyle(
                            18.sp,
                            21.sp,
                            FontWeight(600),
                            TextAlign.Start
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )

                    // The badge and its surrounding spacing are composed only when a badge exists,
                    // so badge-less rows end right after the name.
                    post.userBadge?.let { badge ->
                        // left side margin
                        Spacer(Modifier.width(2.dp))
                        badge.UserBadgeIcon()
                        // right side margin
                        Spacer(Modifier.width(8.dp))
                    }
                }

                // The follow button is hidden when the author is unknown or the post is the
                // viewer's own. If selfId is null while userId is set, the button still shows.
                if (post.userId != null && post.userId != viewModel.selfId) {
                    // The context is read during composition because onClick is not composable;
                    // the lambda captures it for the fallback user name.
                    val context = LocalContext.current

                    // userId!! in onClick rests on the guard above, since the button is only
                    // composed when userId is non-null. A null userName is replaced by the
                    // unknown-user string.
                    StickitFollowButton(
                        modifier = Modifier
                            .padding(vertical = 10.dp),
                        isFollow = post.isFollowingUser,
                        onClick = {
                            val userData = UserEditFollowDataValue(
                                userId = post.userId!!,
                                userName = post.userName
                                    ?: context.getString(R.string.unknown_user_name)
                            )
                            setFollow.value(userData)
                        },
                        tag = "followButton"
                    )
                }
            }

            Box(
                modifier = Modifier
            ) {
                // rememberSaveable keeps the open/closed flag across recreation. Only .value is
                // ever changed, and both menu branches share this one flag.
                var expandPostMenu = rememberSaveable { mutableStateOf(false) }

                CherrypicNewIcon(
                    id = anse.yeeun.stickit.ui.R.drawable.all_ect_menu_icon,
                    modifier = Modifier
                        .padding(vertical = 6.dp)
                        .cherrypicClickable {
                            expandPostMenu.value = true
                        },
                    size = 24.dp,
                    areaSize = 40.dp
                )

                // The edit/delete menu needs a login, a non-null selfId and authorship. Everyone
                // else, including logged-out viewers and posts with a null userId, gets the
                // report/block menu.
                if (viewModel.isLogin() && viewModel.selfId != null && post.userId == viewModel.selfId) {
                    run {
                        // The menu is closed before the action runs, so it never stays open behind
                        // whatever the callback opens.
                        val onClickMenu: (EMenuPostPageSelfPost) -> Unit = { menu ->
                            expandPostMenu.value = false

                            when (menu) {
                                EMenuPostPageSelfPost.EDIT -> {
                                    onEditPost()
                                }

                                //"Pulldown Menu (Delete)" clicked
                                EMenuPostPageSelfPost.DELETE -> {
                                    onDeletePost()
                                }

                                else -> {}
                            }
                        }

                        CherrypicNewNewDropdownMenu(
                            expanded = expandPostMenu.value,
                            onDismissRequest = { expandPostMenu.value = false }
                        ) {
                            Column(
                                verticalArrangement = Arrangement.spacedBy(2.dp)
                            ) {
                                // Every EMenuPostPageSelfPost entry is listed in declaration
                                // order. Entries not matched in the when above only close the
                                // menu.
                                EMenuPostPageSelfPost.values()
                                    .forEach { it.Menu(onClickMenu = onClickMenu) }
                            }
                        }
                    }
                } else {
                    run {
                        val onClickMenu: (EMenuPostPagePost) -> Unit = { menu ->
                            expandPostMenu.value = false

                            when (menu) {

                                //"Pull down menu (report)" clicked
                                EMenuPostPagePost.REPORT -> {
                                    onReportPost()
                                }

                                // Both entries go to the same callback, so onBlockPost is reached
                                // from either the blocked or the unblocked menu state.
                                EMenuPostPagePost.BLOCKED,
                                EMenuPostPagePost.BLOCK -> {
                                    onBlockPost()
                                }
                            }
                        }

                        CherrypicNewNewDropdownMenu(
                            expanded = expandPostMenu.value,
                            onDismissRequest = { expandPostMenu.value = false }
                        ) {
                            Column(
                                verticalArrangement = Arrangement.spacedBy(2.dp)
                            ) {
                                // The entries shown depend on whether this postId is already in
                                // blockedPostIds, and that list is re-read on each recomposition.
                                EMenuPostPagePost.menus(
                                    blocked = viewModel.blockedPostIds.contains(
                                        post.postId
                                    )
                                ).forEach { it.Menu(onClickMenu = onClickMenu) }
                            }
                        }
                    }
                }
            }
        }

        Divider(
            modifier = Modifier
                .fillMaxWidth(),
            thickness = 1.dp,
            color = STICKIT_GRAY90
        )
    }
}
