/*
 * Renders one guest book entry as a card. The card has a 2:1 image or an empty placeholder, an
 * author row with donation and like controls, and an optional overflow menu. What appears depends
 * on three things: whether the entry has a body, whether the viewer wrote it (isItemOwner), and
 * isEditMode. Every user action leaves through a callback, and the only state this composable
 * keeps is the menu's visibility. Likes, donations and menu choices are handled by the caller,
 * which must supply an updated GuestBookValue for the card to change.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage.view.grid

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.color.getTransparentButtonTextColor
import com.pellavio.cherrypic.data.enumData.menu.EMenuGuestBook
import com.pellavio.cherrypic.data.enumData.menu.Menu
import com.pellavio.cherrypic.data.enumData.type.UserBadgeIcon
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY10
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.models.vo.user.GuestBookOwnerValue
import com.pellavio.cherrypic.models.vo.user.GuestBookValue
import com.pellavio.cherrypic.stickitUi.component.button.StickitLikeButton
import com.pellavio.cherrypic.stickitUi.component.image.StickitImage
import com.pellavio.cherrypic.stickitUi.view.StickitUserProfile
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibility
import com.pellavio.cherrypic.widgets.common.component.dropsownMenuItem.CherrypicNewNewDropdownMenu
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton
import com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage.view.dialog.DonationValueView
import com.skydoves.landscapist.glide.GlideImage

/**
 * The State parameters are read with .value inside this composable, so a change to edit mode,
 * owner, self user id or theme recomposes the item.
 */
@Composable
fun GuestBookItem(
    modifier: Modifier = Modifier,
    isEditMode: State<Boolean>,
    ownerValue: State<GuestBookOwnerValue?>,
    guestBookValue: GuestBookValue,
    selfUserId: State<Long?>,
    onClickGuestBookMenu: (EMenuGuestBook) -> Unit,
    onClickUnavailableGuestbook: () -> Unit,
    setLike: (Long, Boolean) -> Unit,
    navigateToUserPage: (Long?) -> Unit,
    onClickDonation: () -> Unit,
    colorTheme: State<EStickitColorTheme>
) {
    // True only when the viewer's id is known and equals the author's id. If both ids are null,
    // the non-null check keeps the result false. For example, self 7 and author 7 gives true,
    // while self null and author null gives false. The value is recomputed whenever either id
    // changes.
    val isItemOwner = remember(
        key1 = selfUserId.value,
        key2 = guestBookValue.author?.userId
    ) { selfUserId.value != null && guestBookValue.author?.userId == selfUserId.value }

    Column(
        modifier = modifier,
    ) {

        // When the entry has no body, this whole inner column is made clickable and reports
        // onClickUnavailableGuestbook. Entries with a body get no extra click handling here.
        Column(
            modifier = if (guestBookValue.body == null) {
                Modifier.then(
                    Modifier.cherrypicClickable(onClick = onClickUnavailableGuestbook)
                )
            } else {
                Modifier
            }
        ) {
            // The aspect ratio of 2 makes the surface half as tall as it is wide. The border uses
            // a theme-derived color for the viewer's own entries and STICKIT_GRAY90 for everyone
            // else's.
            CherrypicNewSurface(
                modifier = Modifier.aspectRatio(2f),
                shape = RoundedCornerShape(4.dp),
                backgroundColor = STICKIT_GRAY100,
                border = BorderStroke(
                    width = 1.dp,
                    color = run {
                        if (isItemOwner) {
                            getTransparentButtonTextColor(
                                theme = colorTheme.value
                            )
                        } else {
                            STICKIT_GRAY90
                        }
                    }
                ),
            ) {
                if (guestBookValue.body != null) {
                    // The image model is supplied as a lambda returning the body's imageBody,
                    // reached only in the branch where body was non-null.
                    GlideImage(
                        imageModel = {
                            guestBookValue.body!!.imageBody
                        },
                    )
                } else {
                    // Placeholder for an entry with no body: a gray fill with a centered 66 by 34
                    // dp empty-state drawable.
                    Box(
                        modifier = Modifier.fillMaxSize().background(STICKIT_GRAY90)
                    ) {
                        StickitImage(
                            drawableResId = anse.yeeun.stickit.ui.R.drawable.all_stickit_empty,
                            modifier = Modifier.size(66.dp, 34.dp).align(Alignment.Center),
                            contentDescription = "empty image",
                            color = STICKIT_GRAY100
                        )
                    }

                }
            }

            // A minimum height of 40 dp keeps the row at least as tall as the 40 dp controls, even
            // when the text is smaller.
            Row(
                modifier = Modifier.heightIn(40.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the author section take all leftover width, which pushes the
                // donation and like controls to the end. A tap passes the author's userId, which
                // is null when the author is missing.
                Row(
                    modifier = Modifier.weight(1f).cherrypicClickable {
                        navigateToUserPage.invoke(guestBookValue.author?.userId)
                    },
                    verticalAlignment = Alignment.CenterVertically
                ){
                    StickitUserProfile(
                        rating = guestBookValue.author?.profile,
                        size = 25.dp
                    )

                    Spacer(Modifier.width(7.dp))

                    // Falls back to the unknown_user_name string when either the author or the
                    // author's name is null.
                    StickitText(
                        text =
                            guestBookValue.author?.name
                                ?: LocalContext.current.getString(R.string.unknown_user_name),
                        color = STICKIT_GRAY10,
                        style = ETypographyStickit.newStyle(
                            fontSize = 13.sp,
                            lineHeight = 16.sp,
                            weight = FontWeight.W600,
                            textAlign = TextAlign.Start
                        )
                    )

                    // The badge icon is drawn only when the author exists and has a userBadge, and
                    // it is tinted by the current theme.
                    guestBookValue.author?.userBadge?.let {
                        it.UserBadgeIcon(
                            theme = colorTheme.value
                        )
                    }
                }

                Spacer(Modifier.width(8.dp))

                // The donation chip appears only when the body carries a donation value. Tapping
                // it calls onClickDonation without passing the value.
                guestBookValue.body?.donation?.let {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        DonationValueView(
                            shape = CircleShape,
                            donationValue = it,
                            onClick = onClickDonation
                        )
                    }
                }

                // The like control needs both an author and a body. Clicking it sends the
                // guestbookId with the negation of the current isLiked, so liked true sends false.
                // Nothing is stored locally, so the heart and count change only when the caller
                // supplies a new GuestBookValue.
                if (
                    guestBookValue.author != null && guestBookValue.body != null
                ) {
                    StickitLikeButton(
                        liked = guestBookValue.body!!.isLiked,
                        onClick = {
                            setLike.invoke(
                                guestBookValue.guestbookId,
                                !guestBookValue.body!!.isLiked
                            )
                        }
                    ) {
                        Spacer(modifier = Modifier.width(6.dp))
                        // Shows the raw likeCount as text, with no abbreviation.
                        StickitText(
                            text = guestBookValue.body!!.likeCount.toString(),
                            style = ETypographyStickit.newStyle(
                                fontSize = 13.sp,
                                lineHeight = 16.sp,
                                weight = FontWeight.W600,
                                textAlign = TextAlign.Start,
                            ),
                            color = STICKIT_GRAY30
                        )
                    }
                }
            }

            // The menu shows in edit mode regardless of anything else. Outside edit mode it needs
            // an author, plus either a body or the viewer being the author. For example, author
            // present and body present shows it; author present, body null and viewer not the
            // author hides it; author null hides it.
            if (
                isEditMode.value
                || !(
                    guestBookValue.author == null
                    || (guestBookValue.body == null && !isItemOwner)
                )
            ) {
                Box {
                    // Visibility is remembered per item, so opening one card's menu does not
                    // affect the others.
                    val (menuVisible, showMenu) = rememberUiVisibility()
                    CherrypicNewIconButton(
                        iconRes = anse.yeeun.stickit.ui.R.drawable.all_ect_menu_icon,
                        iconSize = 24.dp,
                        size = 40.dp,
                        onClick = { showMenu(true) },
                        tintColor = STICKIT_GRAY30
                    )
                    CherrypicNewNewDropdownMenu(
                        expanded = menuVisible,
                        onDismissRequest = { showMenu(false) }
                    ) {

                        Column {
                            // The menu list is chosen from four flags. Note that isOwner receives
                            // the edit-mode flag, not isItemOwner, and that authorSignOut is true
                            // when the author is null.
                            EMenuGuestBook.getMenus(
                                enabled = guestBookValue.body != null,
                                isOwner = isEditMode.value,
                                isAuthor = isItemOwner,
                                authorSignOut = guestBookValue.author == null
                            ).forEach {
                                // The chosen menu entry is forwarded first, and then the dropdown
                                // is closed.
                                it.Menu(
                                    onClickMenu = {
                                        onClickGuestBookMenu.invoke(it)
                                        showMenu(false)
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
