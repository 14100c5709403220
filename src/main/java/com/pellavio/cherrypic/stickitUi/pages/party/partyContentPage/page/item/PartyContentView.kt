/*
 * Draws one party content card: a cropped image under a gradient tint, with the author,
 * description and party title button on the left of the bottom half and a column of round action
 * buttons on the right. The view keeps only two flags of its own, the description expand flag and
 * the overflow menu visibility. Every other action goes out through the callbacks, with ids read
 * from partyContentValue and partyDetailValue. Most buttons act only when their onClick receives
 * true, so the caller owns all data changes and must recompose with new values, such as isLiked,
 * for the card to update.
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
import com.pellavio.cherrypic.data.theme.color.JUST_GRAY67
import com.pellavio.cherrypic.data.theme.color.JUST_GRAY6D
import com.pellavio.cherrypic.data.theme.color.JUST_GRAYD9
import com.pellavio.cherrypic.data.theme.color.STICKIT_ERROR60
import com.pellavio.cherrypic.data.theme.color.STICKIT_ERROR_ERROR
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.models.vo.party.PartyContentValue
import com.pellavio.cherrypic.models.vo.party.PartyDetailValue
import com.pellavio.cherrypic.utils.compose.stickitClickable
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibility
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.dropsownMenuItem.CherrypicNewNewDropdownMenu
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicIcon
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.indicator.verticalScrollWithScrollbar
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

/**
 * Stateless apart from the two UI flags. editMode chooses the menu items, edit and delete when
 * true and report when false. The name row, title button and action buttons each map to one
 * callback.
 */
@Composable
internal fun PartyContentView(
    modifier: Modifier,
    editMode: Boolean,
    partyDetailValue: PartyDetailValue,
    partyContentValue: PartyContentValue,
    navigateToUser: (userId: Long) -> Unit,
    expandDetail: (isOpen: Boolean) -> Unit,
    sharePartyContent: (partyId: Long, partyContentId: Long) -> Unit,
    likePartyContent: (isLiked: Boolean, contentId: Long) -> Unit,
    showSourceViewByContentId: (id: Long) -> Unit,
    reportPartyContent: (partyContentId: Long) -> Unit,
    deletePartyContent: (partyContentId: Long) -> Unit,
    editPartyContent: (partyContentId: Long) -> Unit,
) {

    // One expand flag, toggled by tapping the description. It drives the gradient, the
    // description's height and its line limit.
    val (expand, setExpand) = rememberUiVisibility()

    // Children are drawn in order, so the image card is painted first and the text and action row
    // sits on top of it, aligned inside the same bounds.
    Box(modifier = modifier) {
        // The card has no size modifier of its own, so it takes its size from its fillMaxSize
        // children, which fill whatever constraints the caller's modifier gives the outer Box.
        // Corners are rounded to 16dp.
        Box(
            modifier = Modifier
                .clip(shape = RoundedCornerShape(16.dp))
                .shadow(elevation = 4.dp, shape = RoundedCornerShape(16.dp))
                .background(color = STICKIT_GRAY100)
        ) {
            // Crop scales the image to cover the whole card and trims what overflows. The model is
            // passed as a lambda, so contentOriginal is read when the image loads rather than at
            // this call.
            GlideImage(
                modifier = Modifier.fillMaxSize(),
                imageModel = { partyContentValue.contentOriginal },
                imageOptions = ImageOptions(
                    contentScale = ContentScale.Crop
                )
            )

            // Brush.verticalGradient spaces its colors evenly from top to bottom. Expanded, the
            // three stops fall at 0, 1/2 and 1, so the tint starts at the top and reaches 20%
            // light gray by the middle. Collapsed, the four stops fall at 0, 1/3, 2/3 and 1, so
            // the top third stays clear and the darkening begins lower. The longer expanded text
            // therefore gets a darker backdrop higher up.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        brush = Brush.verticalGradient(
                            colors = if (expand.value) {
                                listOf(
                                    Color.Transparent,
                                    STICKIT_GRAY100.copy(alpha = 0.2f),
                                    JUST_GRAY6D.copy(alpha = 0.8f)
                                )
                            } else {
                                // The repeated Transparent only pushes the tinted stops lower. It
                                // adds no new color.
                                listOf(
                                    Color.Transparent,
                                    Color.Transparent,
                                    STICKIT_GRAY100.copy(alpha = 0.2f),
                                    JUST_GRAY6D.copy(alpha = 0.8f)
                                )
                            }
                        )
                    )
            )
        }



        // Aligned to BottomCenter and limited to half the card height, so the text never rises
        // above the middle. Alignment.Bottom keeps both columns on the bottom edge when they are
        // shorter than that half.
        Row(
            modifier = Modifier
                .align(alignment = Alignment.BottomCenter)
                .fillMaxHeight(0.5f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {

            // Left inset. The 15dp spacers on the other side of the action column give that side
            // its margins.
            Spacer(modifier = Modifier.width(12.dp))

            // Weight 1f gives this column all the width left after the spacers and the action
            // column have been measured, so long text wraps or ellipsizes instead of pushing the
            // buttons off screen.
            Column(
                modifier = Modifier
                    .weight(weight = 1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {


                val context = LocalContext.current
                // The tag embeds userId directly, so a missing user yields the text user_null. The
                // click does nothing in that case because of the null-safe chain.
                Row(
                    modifier = Modifier.stickitClickable(
                        tag = "user_${partyContentValue.user?.userId}",
                    ) {
                        // Tapping the name row opens the author's profile when the author is known.
                        partyContentValue.user?.userId?.let { navigateToUser(it) }


                    }, verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {

                    // Falls back to the unknown user string when user or its name is null. weight
                    // with fill false lets a long name shrink to leave room for the spacer and
                    // badge, without stretching a short one.
                    StickitText(
                        text = partyContentValue.user?.name
                            ?: stringResource(id = R.string.unknown_user_name),
                        color = STICKIT_GRAY100,
                        style = ETypographyStickit.newStyle(15.sp, 20.sp, FontWeight(600), TextAlign.Start),
                        modifier = Modifier.weight(1f, fill = false)
                    )

                    Spacer(modifier = Modifier.width(2.dp))

                    // Shown only when both user and badge are non-null. Otherwise the row ends
                    // after the spacer.
                    partyContentValue.user?.badge?.let {

                        it.UserBadgeIcon(
                            theme = EStickitColorTheme.default()
                        )
                    }


                }



                // In this Column, weight with fill tied to expand changes the sizing. Collapsed,
                // fill is false, so the text takes only the height it needs, one ellipsized line.
                // Expanded, fill is true, so it takes all the column height left after the name
                // row, spacers and button. Text longer than that scrolls inside it with a
                // scrollbar. The clickable comes before the scroll modifier in the chain.
                StickitText(
                    text = partyContentValue.contentDescription,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(weight = 1f, fill = expand.value)
                        .stickitClickable(
                            tag = "expandPartyDescription_${partyContentValue.contentId}",
                        ) {
                            // Flips the shared flag. The recomposition then changes the gradient
                            // stops, the weight fill and maxLines together.
                            setExpand(!expand.value)
                        }
                        .verticalScrollWithScrollbar(rememberScrollState()),
                    color = STICKIT_GRAY100,
                    style = ETypographyStickit.newStyle(12.sp, 20.sp, FontWeight(500), TextAlign.Start),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = if (expand.value) Int.MAX_VALUE else 1
                )



                Spacer(modifier = Modifier.height(12.dp))



                // Opens the party detail through expandDetail(true). It never passes false, so
                // closing is left to the caller.
                StickitButton(
                    eStyle = EStyleButtonBase.newStyle(
                        backgroundColor = STICKIT_GRAY100,
                        borderColor = JUST_GRAY67.copy(alpha = 0.6f),
                        shape = CircleShape
                    ),
                    tag = "challengeDetailButton",
                    onClick = { isClickable ->
                        if (isClickable) {
                            expandDetail.invoke(true)
                        }
                    }
                ) { contentColor ->

                    Row(
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Tinted with the contentColor the button hands to its content, so the
                        // icon follows the button's own color state.
                        CherrypicNewIcon(
                            anse.yeeun.stickit.ui.R.drawable.bottom_navigation_challenge_icon,
                            Modifier,
                            12.dp,
                            20.dp,
                            contentColor
                        )

                        Spacer(modifier = Modifier.width(1.dp))

                        // The party title is kept to one ellipsized line so the pill keeps a
                        // single-row height.
                        StickitText(
                            style = ETypographyStickit.newStyle(12.sp, 20.sp, FontWeight(700), TextAlign.Start),
                            text = partyDetailValue.partyTitle,
                            color = contentColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }

                }

                // This 12dp bottom gap matches the 12dp bottom padding of the action column, so
                // both columns end on the same line.
                Spacer(modifier = Modifier.height(12.dp))
            }


            // Gap between the text column and the action buttons.
            Spacer(modifier = Modifier.width(15.dp))

            // Right Action Bar
            Column(
                modifier = Modifier
                    .padding(bottom = 12.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The source button appears only when the content has at least one fixed or used
                // sticker. For example, empty fixed and one used sticker still shows it. Tapping
                // it sends contentId to showSourceViewByContentId.
                if (partyContentValue.fixedStickerList.isNotEmpty() ||
                    partyContentValue.usedStickerList.isNotEmpty()
                ) {
                    StickitButton(
                        eStyle = EStyleButtonBase.newStyle(
                            backgroundColor = STICKIT_GRAY100,
                            borderColor = JUST_GRAYD9.copy(alpha = 0.5f),
                            shape = CircleShape
                        ),
                        onClick = { isClickable ->
                            if (isClickable) {
                                showSourceViewByContentId.invoke(partyContentValue.contentId)
                            }
                        },
                        tag = "likeButton",
                    ) {
                        CherrypicIcon(
                            resId = anse.yeeun.stickit.ui.R.drawable.background_remove_button,
                            size = 25.dp,
                            tint = Color.Unspecified
                        )
                    }
                }
                // The background shows the current liked state, the error color when isLiked is
                // true. The callback receives the current value rather than the new one, so
                // likePartyContent(true, id) means the content was liked when tapped and the
                // caller decides the result.
                StickitButton(
                    eStyle = EStyleButtonBase.newStyle(
                        backgroundColor = if (partyContentValue.isLiked) STICKIT_ERROR60 else STICKIT_GRAY100,
                        borderColor = JUST_GRAYD9.copy(alpha = 0.5f),
                        shape = CircleShape
                    ),
                    onClick = {
                        if (it) likePartyContent(partyContentValue.isLiked, partyContentValue.contentId)
                    },
                    tag = "likeButton",
                ) {
                    CherrypicIcon(
                        resId = anse.yeeun.stickit.ui.R.drawable.bottom_navigation_heart_icon,
                        size = 18.dp,
                        tint = STICKIT_GRAY100
                    )
                }
                // Shares using both the party id from partyDetailValue and the content id, so the
                // caller can address the content within its party.
                StickitButton(
                    eStyle = EStyleButtonBase.newStyle(
                        backgroundColor = STICKIT_GRAY100,
                        borderColor = JUST_GRAYD9.copy(alpha = 0.5f),
                        shape = CircleShape
                    ),
                    tag = "shareButton",
                    onClick = {
                        it.apply { sharePartyContent(partyDetailValue.partyId, partyContentValue.contentId) }
                    }
                ) {
                    CherrypicIcon(
                        resId = anse.yeeun.stickit.ui.R.drawable.icon_share,
                        size = 18.dp,
                        tint = STICKIT_GRAY100
                    )
                }


                // The overflow menu button is always rendered. Its items depend on edit mode.
                run {
                    // Wraps the toggle button and the menu so that the menu visibility state,
                    // remembered here, belongs to this card only.
                    Box(
                        modifier = Modifier,
                    ) {
                        // Menu visibility is held per item and starts hidden.
                        val (partyMenuVisibility, showPartyMenu) = rememberUiVisibility()
                        // The onClick ignores its flag and inverts the visibility, so a second tap
                        // on the button closes an open menu.
                        StickitButton(
                            eStyle = EStyleButtonBase.newStyle(
                                backgroundColor = STICKIT_GRAY100,
                                shape = CircleShape
                            ),
                            onClick = {
                                showPartyMenu(!partyMenuVisibility.value)
                            },
                            tag = "etcButton",
                        ) {
                            CherrypicIcon(
                                resId = anse.yeeun.stickit.ui.R.drawable.icon_etc, size = 24.dp,
                                tint = STICKIT_GRAY100,
                            )
                        }

                        // The menu receives the state object itself. Any dismiss request, such as
                        // a tap outside, sets it back to false.
                        CherrypicNewNewDropdownMenu(
                            expanded = partyMenuVisibility,
                            onDismissRequest = {
                                showPartyMenu(false)
                            },
                        ) {

                            Column {
                                // The card's owner gets edit and delete. Everyone else gets report
                                // only. editMode is read on each composition, so switching it
                                // while the menu is open swaps the items in place.
                                if (editMode) {
                                    StickitButton(
                                        eStyle = EStyleButtonBase.newStyle(
                                            backgroundColor = STICKIT_GRAY30
                                        ),
                                        onClick = {
                                            if (it) {
                                                // The menu is hidden before the callback runs, so it
                                                // is already closed if the callback navigates away
                                                // or opens a dialog.
                                                showPartyMenu(false)
                                                editPartyContent(partyContentValue.contentId)
                                            }
                                        },
                                        tag = "edit_party_content${partyContentValue.contentId}",
                                    ) {
                                        StickitText(
                                            text = stringResource(id = R.string.edit),
                                            modifier = Modifier,
                                            style = ETypographyStickit.ETypographyStickitTodayDialogActionStyle(),
                                        )
                                    }

                                    // Delete uses the error background with light text to set it
                                    // apart from edit. It likewise closes the menu before calling
                                    // deletePartyContent with contentId.
                                    StickitButton(
                                        eStyle = EStyleButtonBase.newStyle(
                                            backgroundColor = STICKIT_ERROR_ERROR,
                                        ),
                                        onClick = {
                                            if (it) {
                                                showPartyMenu(false)
                                                deletePartyContent(partyContentValue.contentId)
                                            }
                                        },
                                        tag = "delete_party${partyContentValue.contentId}",
                                    ) {
                                        StickitText(
                                            text = stringResource(id = R.string.delete),
                                            modifier = Modifier,
                                            color = STICKIT_GRAY100,
                                            style = ETypographyStickit.ETypographyStickitTodayDialogActionStyle(),
                                        )
                                    }
                                } else {
                                    // Report follows the same order, closing the menu first and
                                    // then passing contentId to reportPartyContent.
                                    StickitButton(
                                        eStyle = EStyleButtonBase.newStyle(
                                            backgroundColor = STICKIT_GRAY30,
                                        ),
                                        onClick = {
                                            if (it) {
                                                showPartyMenu(false)
                                                reportPartyContent(partyContentValue.contentId)
                                            }
                                        },
                                        tag = "report_content${partyContentValue.contentId}",
                                    ) {
                                        StickitText(
                                            text = stringResource(id = R.string.report),
                                            modifier = Modifier,
                                            style = ETypographyStickit.ETypographyStickitTodayDialogActionStyle(),
                                        )
                                    }
                                }
                            }

                        }
                    }
                }
            }

            // Right margin, so the action buttons keep the same 15dp gap from the card edge as
            // from the text column.
            Spacer(modifier = Modifier.width(15.dp))
        }
    }

}
