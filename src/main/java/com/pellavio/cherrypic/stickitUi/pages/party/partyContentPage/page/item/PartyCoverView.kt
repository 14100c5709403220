/*
 * Renders a party's cover card: the party image fills a rounded box under a dark gradient, and the
 * bottom half of the card holds the host row, a collapsible description and a title button on the
 * left, with a column of round action buttons on the right. All data comes from one
 * PartyDetailValue, and every user action goes to a callback from the caller, most of them with
 * the party id. The view keeps only two pieces of local state. One is the description's expand
 * flag, which also reshapes the gradient; the other is the overflow menu's visibility, which each
 * menu item clears before calling its callback. Edit mode only changes the menu's items, showing
 * edit and delete instead of report.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.type.UserBadgeIcon
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.JUST_GRAY6D
import com.pellavio.cherrypic.data.theme.color.JUST_GRAY67
import com.pellavio.cherrypic.data.theme.color.JUST_GRAYD9
import com.pellavio.cherrypic.data.theme.color.STICKIT_ERROR_ERROR
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.models.vo.party.PartyDetailValue
import com.pellavio.cherrypic.utils.compose.stickitClickable
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibility
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.dropsownMenuItem.CherrypicNewNewDropdownMenu
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.indicator.verticalScrollWithScrollbar
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

@Composable
fun PartyCoverView(
    modifier: Modifier,
    editMode: Boolean,
    partyDetailValue: PartyDetailValue,
    navigateToUser: (userId: Long) -> Unit,
    expandDetail: (expand: Boolean) -> Unit,
    sharePartyContent: (partyId: Long) -> Unit,
    downloadPartyBackground: (partyId: Long) -> Unit,
    showSourceViewByPartyId: (partyId: Long) -> Unit,
    reportParty: (partyId: Long) -> Unit,
    deleteParty: (partyId: Long) -> Unit,
    editParty: (partyId: Long) -> Unit
) {
    // One expand flag drives the description's line limit, its height share and the overlay
    // gradient, so toggling it from the description changes all three together.
    val (expand, setExpand) = rememberUiVisibility()

    // The caller's modifier is merged with then, so it sets the card's size and placement. The
    // image box is drawn first and the content row is stacked on top of it.
    Box(modifier = Modifier.then(modifier)) {
        // Clipping to the 16dp rounded shape keeps the cropped image and the gradient inside the
        // card's corners, and the gray background fills the corners until the image loads.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .shadow(4.dp, RoundedCornerShape(16.dp))
                .background(STICKIT_GRAY100)
        ) {
            // The image model is passed as a lambda reading partyOriginal, and Crop scales the
            // image to cover the whole card, cutting off whatever overflows instead of leaving
            // bars.
            GlideImage(
                imageModel = { partyDetailValue.partyOriginal },
                modifier = Modifier.fillMaxSize(),
                imageOptions = ImageOptions(
                    contentScale = ContentScale.Crop
                )
            )
            // Darker overlay reaches higher up while the description is expanded
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        brush = Brush.verticalGradient(if (expand.value) listOf(
                            Color.Transparent,
                            STICKIT_GRAY100.copy(alpha = 0.2f),
                            JUST_GRAY6D.copy(alpha = 0.8f)
                        ) else listOf(
                            Color.Transparent,
                            Color.Transparent,
                            STICKIT_GRAY100.copy(alpha = 0.2f),
                            JUST_GRAY6D.copy(alpha = 0.8f)
                        )
                        )
                    )
            )
        }
        // Anchored to the bottom and limited to half the card's height, so all text and buttons
        // sit over the darkest part of the gradient. Bottom alignment lines up the left column's
        // end with the action buttons' end.
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxHeight(0.5f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            // The horizontal insets are asymmetric: 12dp before the text column, 15dp between it
            // and the buttons, and 15dp after the buttons.
            Spacer(Modifier.width(12.dp))
            // With weight 1 the text column takes every bit of width the fixed button column and
            // the spacers leave over. A long title or description is therefore cut or ellipsized
            // rather than pushing the buttons off the card.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                val context = LocalContext.current
                // Tapping the host row opens the host's profile when there is a host. The click
                // key includes the host id and reads "user_null" when there is no host.
                Row(
                    modifier = Modifier.stickitClickable(
                        tag = "user_${partyDetailValue.host?.userId}",
                    ) {
                        // With no host the click still registers but does nothing, because let is
                        // skipped on null.
                        partyDetailValue.host?.let { host -> navigateToUser(host.userId) }
                    },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Falls back to the localized unknown-user string when the host is null or has
                    // no name.
                    StickitText(
                        text = partyDetailValue.host?.name
                            ?: stringResource(R.string.unknown_user_name),
                        modifier = Modifier.weight(1f, false),
                        color = STICKIT_GRAY100,
                        typography = ETypographyStickit.newStyle(
                            fontSize = 15.sp,
                            lineHeight = 20.sp,
                            fontWeight = FontWeight(600),
                            textAlign = TextAlign.Start
                        )
                    )
                    Spacer(Modifier.width(2.dp))
                    // The badge is drawn only when both the host and its badge are present, always
                    // with the default color theme.
                    partyDetailValue.host?.badge?.let { badge ->
                        badge.UserBadgeIcon(theme = EStickitColorTheme.default())
                    }
                }
                // Collapsed, maxLines is 1 and weight fill is false, so the text wraps to a single
                // ellipsized line. Expanded, maxLines is unbounded and fill is true, so the text
                // takes all height left in the bottom half after the host row, spacers and title
                // button, and scrolls inside that space.
                StickitText(
                    text = partyDetailValue.partyDescription,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f, expand.value)
                        .stickitClickable(
                            tag = "expandPartyDescription_${partyDetailValue.partyId}",
                        ) {
                            // Tapping the text is the only toggle for the expand flag, and each
                            // tap flips it.
                            setExpand(!expand.value)
                        }
                        .verticalScrollWithScrollbar(rememberScrollState()),
                    color = STICKIT_GRAY100,
                    maxLines = if (expand.value) Int.MAX_VALUE else 1,
                    overflow = TextOverflow.Ellipsis,
                    typography = ETypographyStickit.newStyle(
                        fontSize = 12.sp,
                        lineHeight = 20.sp,
                        fontWeight = FontWeight(500),
                        textAlign = TextAlign.Start
                    )
                )
                // A 12dp gap sits between the description and the title button, and a matching
                // 12dp gap follows the button at 210, so the title button keeps the same distance
                // from the card's bottom edge as the action column's bottom padding.
                Spacer(Modifier.height(12.dp))
                // Shows the party title with an icon. It asks the caller to open the full detail
                // only when the click callback's boolean argument is true, and it never calls
                // expandDetail with false from here.
                StickitButton(
                    buttonStyle = EStyleButtonBase.newStyle(
                        backgroundColor = STICKIT_GRAY100,
                        borderColor = JUST_GRAY67.copy(alpha = 0.6f),
                        shape = CircleShape
                    ),
                    onClick = {
                        if (it) {
                            expandDetail(true)
                        }
                    },
                    key = "challengeDetailButton"
                ) { contentColor ->
                    Row(
                        modifier = Modifier.padding(vertical = 4.dp, horizontal = 12.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        CherrypicNewIcon(
                            iconResourceId = anse.yeeun.stickit.ui.R.drawable.bottom_navigation_challenge_icon,
                            size = 12.dp,
                            iconSize = 20.dp,
                            color = contentColor
                        )
                        Spacer(Modifier.width(1.dp))
                        // The title is kept to one ellipsized line so the button height stays
                        // fixed whatever the title length.
                        StickitText(
                            text = partyDetailValue.partyTitle,
                            color = contentColor,
                            typography = ETypographyStickit.newStyle(
                                fontSize = 12.sp,
                                lineHeight = 20.sp,
                                fontWeight = FontWeight(700),
                                textAlign = TextAlign.Start
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
                Spacer(Modifier.height(12.dp))
            }
            Spacer(Modifier.width(15.dp))
            // The action buttons are stacked with 24dp between them and 12dp of bottom padding. A
            // button hidden by its condition leaves no gap, because spacedBy only spaces the
            // children that are actually shown.
            Column(
                modifier = Modifier.padding(bottom = 12.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The sticker-source button appears when either the fixed or the used sticker list
                // has entries, and it is hidden only when both are empty. Like the title button,
                // it acts only when the click argument is true.
                if (partyDetailValue.fixedStickerList.isNotEmpty() || partyDetailValue.usedStickerList.isNotEmpty()) {
                    StickitButton(
                        buttonStyle = EStyleButtonBase.newStyle(
                            backgroundColor = STICKIT_GRAY100,
                            borderColor = JUST_GRAYD9.copy(alpha = 0.5f),
                            shape = CircleShape
                        ),
                        onClick = {
                            if (it) {
                                showSourceViewByPartyId(
                                    partyDetailValue.partyId
                                )
                            }
                        },
                        key = "likeButton"
                    ) {
                        CherrypicNewIcon(
                            iconResourceId = R.drawable.sticker_search_button,
                            size = 24.dp,
                            iconSize = 28.dp,
                            color = it
                        )
                    }
                }

                // Share is the one action button shown in every state. Its click lambda ignores
                // the argument and always passes the party id on.
                StickitButton(
                    buttonStyle = EStyleButtonBase.newStyle(
                        backgroundColor = STICKIT_GRAY100,
                        borderColor = JUST_GRAYD9.copy(alpha = 0.5f),
                        shape = CircleShape
                    ),
                    onClick = {
                        sharePartyContent(partyDetailValue.partyId)
                    },
                    key = "shareButton",
                ) { contentColor ->
                    CherrypicNewIcon(
                        iconResourceId = R.drawable.share_icon,
                        size = 24.dp,
                        iconSize = 28.dp,
                        color = contentColor
                    )
                }
                // The download button is drawn only when the party allows background download, so
                // the column holds one button fewer otherwise.
                if (partyDetailValue.backgroundDownloadAvailable) {
                    StickitButton(
                        buttonStyle = EStyleButtonBase.newStyle(
                            backgroundColor = STICKIT_GRAY100,
                            borderColor = JUST_GRAYD9.copy(alpha = 0.5f),
                            shape = CircleShape
                        ),
                        onClick = {
                            downloadPartyBackground(partyDetailValue.partyId)
                        },
                        key = "downloadButton",
                    ) { contentColor ->
                        CherrypicNewIcon(
                            iconResourceId = R.drawable.download_icon,
                            size = 24.dp,
                            iconSize = 28.dp,
                            color = contentColor
                        )
                    }
                }
                // The overflow menu is shown in every mode; its items depend on edit mode.
                run {
                    Box(modifier = Modifier) {
                        // This visibility state is remembered inside the Box, separate from the
                        // description's expand flag, so opening the menu has no effect on the
                        // description or the gradient.
                        val (partyMenuVisibility, showPartyMenu) = rememberUiVisibility()
                        // The etc button toggles the menu, so a second tap closes a menu that is
                        // already open.
                        StickitButton(
                            buttonStyle = EStyleButtonBase.newStyle(
                                shape = CircleShape,
                                backgroundColor = STICKIT_GRAY100
                            ),
                            onClick = {
                                showPartyMenu(!partyMenuVisibility.value)
                            },
                            key = "etcButton",
                        ) { contentColor ->
                            CherrypicNewIcon(
                                iconResourceId = R.drawable.unmodified_etc_icon,
                                size = 24.dp,
                                iconSize = 28.dp,
                                color = contentColor
                            )
                        }
                        // The menu is anchored to the Box that wraps the etc button. Dismissing it
                        // from outside sets visibility to false instead of toggling it, so an
                        // outside tap can never reopen the menu.
                        CherrypicNewNewDropdownMenu(
                            expanded = partyMenuVisibility,
                            onDismissRequest = {
                                showPartyMenu(false)
                            }
                        ) {
                            Column(
                                modifier = Modifier,
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // In edit mode the menu shows edit and delete; otherwise it shows
                                // report only. Every item hides the menu first and then passes the
                                // party id to its callback, so the menu is already closed when the
                                // callback opens another screen or dialog.
                                if (editMode) {
                                    StickitButton(
                                        buttonStyle = EStyleButtonBase.newStyle(
                                            backgroundColor = STICKIT_GRAY30
                                        ),
                                        onClick = {
                                            showPartyMenu(false)
                                            editParty(partyDetailValue.partyId)
                                        },
                                        key = "edit_party${partyDetailValue.partyId}",
                                        content = editPartyMenuItem
                                    )
                                    val context = LocalContext.current
                                    // Delete uses the error color for both background and content,
                                    // and it receives canDelete as buttonEnabled. Its key includes
                                    // the party id, like the edit key above.
                                    StickitButton(
                                        buttonStyle = EStyleButtonBase.newStyle(
                                            backgroundColor = STICKIT_ERROR_ERROR,
                                            contentColor = STICKIT_ERROR_ERROR
                                        ),
                                        onClick = {
                                            showPartyMenu(false)
                                            deleteParty(partyDetailValue.partyId)
                                        },
                                        buttonEnabled = partyDetailValue.canDelete,
                                        key = "delete_party${partyDetailValue.partyId}",
                                        content = deletePartyMenuItem
                                    )
                                } else {
                                    // Report is the only item outside edit mode, with the same
                                    // gray style and close-then-callback order as the edit item.
                                    StickitButton(
                                        buttonStyle = EStyleButtonBase.newStyle(
                                            backgroundColor = STICKIT_GRAY30
                                        ),
                                        onClick = {
                                            showPartyMenu(false)
                                            reportParty(partyDetailValue.partyId)
                                        },
                                        key = "report_party${partyDetailValue.partyId}",
                                        content = PartyCoverViewComposables.lambda_1
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // This closing 15dp spacer keeps the action buttons clear of the card's right edge,
            // matching the 15dp gap on their left.
            Spacer(Modifier.width(15.dp))
        }
    }
}
