/*
 * Renders a party content page. DeletedPartyContentPage fills the screen with a STICKIT_GRAY100
 * surface and hands its content state and every user-action callback to a
 * DeletedPartyContentBoxContent, whose Content() is drawn inside a BoxWithConstraints.
 * PartyContentView draws one content item as a rounded card: the original image is cropped to fill
 * the card and covered by a vertical dark gradient, and a bottom-half row holds the author, the
 * description and a column of round action buttons. The view keeps two flags from
 * rememberUiVisibility, one for whether the description is expanded and one for the overflow menu.
 * The expanded flag drives the gradient, the description's line limit and its height together.
 * Every action leaves the view through a callback, usually with the item's contentId, and the view
 * itself changes no content data.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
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
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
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
import com.pellavio.cherrypic.data.theme.color.STICKIT_ERROR60
import com.pellavio.cherrypic.data.theme.color.STICKIT_ERROR_ERROR
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.JUST_GRAY6D
import com.pellavio.cherrypic.data.theme.color.JUST_GRAYD9
import com.pellavio.cherrypic.models.vo.party.PartyContentValue
import com.pellavio.cherrypic.utils.compose.stickitClickable
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibility
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.dropsownMenuItem.CherrypicNewNewDropdownMenu
import com.pellavio.cherrypic.widgets.common.component.indicator.verticalScrollWithScrollbar
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

/**
 * Every callback is passed on unchanged, and firstContent stays a State, so this function never
 * reads firstContent.value itself. The content object is constructed with dirty set to 0 each time
 * the BoxWithConstraints lambda recomposes.
 */
@Composable
fun DeletedPartyContentPage(
    popBack: () -> Unit,
    navigateToUser: (Long) -> Unit,
    sharePartyContent: (Long?, Long) -> Unit,
    firstContent: State<PartyContentValue?>,

    isMe: (Long?) -> Boolean,
    reportPartyContent: (Long) -> Unit,
    likePartyContent: (Boolean, Long) -> Unit,
    deletePartyContent: (Long) -> Unit,

    editPartyContent: (Long) -> Unit,
    showSourceViewByContentId: (Long) -> Unit,
) {


    // The surface fills the whole screen with STICKIT_GRAY100, and the BoxWithConstraints below
    // repeats the same background over its own bounds.
    CherrypicNewSurface(
        color = STICKIT_GRAY100,
        modifier = Modifier
            .fillMaxSize(),
    ){


        BoxWithConstraints(
            modifier = Modifier
                .background(STICKIT_GRAY100)
        ) {

            // with(...) makes the freshly built DeletedPartyContentBoxContent the receiver, so
            // Content() is called on it while still running inside the BoxWithConstraints lambda.
            with(DeletedPartyContentBoxContent(
                firstContent = firstContent,
                dirty = 0,
                popBack = popBack,
                navigateToUser = navigateToUser,
                isMe = isMe,
                sharePartyContent = sharePartyContent,
                likePartyContent = likePartyContent,
                showSourceViewByContentId = showSourceViewByContentId,
                reportPartyContent = reportPartyContent,
                deletePartyContent = deletePartyContent,
                editPartyContent = editPartyContent
            )) { Content() }
        }

    }


}

/**
 * The caller's modifier sizes the outer Box. The card and the info row are both placed inside it,
 * and the row draws on top because it comes later. editMode decides which overflow actions appear,
 * and partyContentValue supplies the image, author, description, like state and sticker lists.
 */
@Composable
internal fun PartyContentView(
    modifier: Modifier,
    editMode: Boolean,
    partyContentValue: PartyContentValue,
    navigateToUser: (Long) -> Unit,
    sharePartyContent: (Long?, Long) -> Unit,
    likePartyContent: (Boolean, Long) -> Unit,
    showSourceViewByContentId: (Long) -> Unit,
    reportPartyContent: (Long) -> Unit,
    deletePartyContent: (Long) -> Unit,
    editPartyContent: (Long) -> Unit,
) {
    // expand is a readable state and setExpand is its setter. The gradient, the description's
    // weight and maxLines all read expand.value, so all three recompose together when the
    // description is tapped.
    val (expand, setExpand) = rememberUiVisibility()


    Box(modifier = Modifier.then(modifier)) {
        // The inner card is clipped to 16dp rounded corners and given a 4dp shadow, so the image
        // and gradient drawn inside share the rounded outline.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .shadow(4.dp, RoundedCornerShape(16.dp))
                .background(STICKIT_GRAY100)
        ) {
            // The image model is a lambda that reads contentOriginal. Crop scales the picture to
            // cover the whole card and cuts off whatever overflows.
            GlideImage(
                imageModel = { partyContentValue.contentOriginal },
                imageOptions = ImageOptions(
                    contentScale = ContentScale.Crop,
                ),
                modifier = Modifier
                    .fillMaxSize(),
            )

            // A vertical gradient spreads its colors evenly from top to bottom. Collapsed, four
            // stops sit at 0, 1/3, 2/3 and 1: the top third stays clear, the overlay reaches 20%
            // gray at two thirds and 80% JUST_GRAY6D at the bottom. Expanded, three stops sit at
            // 0, 1/2 and 1, so darkening starts at the top and already reaches 20% halfway down,
            // covering more of the picture behind the longer text.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        brush = Brush.verticalGradient(
                            colors = if (expand.value) listOf(
                                Color.Transparent,
                                STICKIT_GRAY100.copy(alpha = 0.2f),
                                JUST_GRAY6D.copy(alpha = 0.8f),
                            ) else listOf(
                                Color.Transparent,
                                Color.Transparent,
                                STICKIT_GRAY100.copy(alpha = 0.2f),
                                JUST_GRAY6D.copy(alpha = 0.8f),
                            ),
                        )
                    )
            )
        }

        // The info row covers only the bottom half of the outer Box and aligns its children to the
        // bottom. An expanded description therefore grows upward from the lower edge and stays
        // within that half.
        Row(
            verticalAlignment = Alignment.Bottom,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxHeight(0.5f)
        ) {

            // Leaves a 12dp gap between the card's left edge and the text column.
            Spacer(modifier = Modifier.width(12.dp))


            //사진 정보
            Column(
                modifier = Modifier
                    .weight(1f)
            ) {
                val context = LocalContext.current

                // The click key joins user_ with the userId's toString(). When user is null, the
                // key becomes user_null and the tap does nothing.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .stickitClickable("user_" + partyContentValue.user?.userId.toString()) {
                            // Tapping the author row opens that user's profile when the user is known.
                            partyContentValue.user?.userId?.let { navigateToUser(it) }
                        }
                ) {


                    // A missing user or name falls back to the unknown_user_name string.
                    // weight(1f, fill = false) lets a long name shrink to the space that is left,
                    // so the badge after it is not pushed out of the row.
                    StickitText(
                        text = partyContentValue.user?.name
                            ?: stringResource(id = R.string.unknown_user_name),
                        modifier = Modifier
                            .weight(1f, fill = false),
                        color = STICKIT_GRAY100,
                        style = ETypographyStickit.newStyle(15.sp, 20.sp, FontWeight(600), TextAlign.Start),
                    )

                    Spacer(modifier = Modifier.width(2.dp))


                    // The badge icon is drawn only when both user and its badge are non-null, and
                    // it always uses the default color theme.
                    partyContentValue.user?.badge?.let {
                        it.UserBadgeIcon(theme = EStickitColorTheme.default())
                    }

                }

                // The fill argument of weight follows expand. Collapsed, the text takes only the
                // height of its single ellipsized line. Expanded, it fills all the height the
                // column has left above the 20dp spacer, and the scroll modifier lets longer text
                // scroll with a scrollbar. The scroll state is remembered at this call site.
                StickitText(
                    text = partyContentValue.contentDescription,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f, expand.value)
                        .stickitClickable("expandPartyDescription_" + partyContentValue.contentId) {
                            // Each tap flips the flag. The click key carries contentId, so every
                            // item's toggle has its own key.
                            setExpand(!expand.value)
                        }
                        .verticalScrollWithScrollbar(rememberScrollState()),
                    color = STICKIT_GRAY100,
                    style = ETypographyStickit.newStyle(12.sp, 20.sp, FontWeight(500), TextAlign.Start),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = if (expand.value) Int.MAX_VALUE else 1,
                )

                // Keeps the description 20dp above the bottom edge of the card.
                Spacer(modifier = Modifier.height(20.dp))

            }

            // Leaves a fixed 15dp gap between the text column and the buttons. Because the text
            // column has weight 1f, it takes whatever width remains.
            Spacer(modifier = Modifier.width(15.dp))

            // Buttons stack with 24dp between them and sit 12dp above the bottom edge. Because the
            // row aligns to the bottom, adding or removing the info button shifts the top of this
            // column, not its lower buttons.
            Column(
                modifier = Modifier
                    .padding(bottom = 12.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
            ) {

                // The info button is composed only when the content has at least one fixed or used
                // sticker. With both lists empty, the like button becomes the top of the column.
                if (partyContentValue.fixedStickerList.isNotEmpty() || partyContentValue.usedStickerList.isNotEmpty()) {
                    // StickitButton hands onClick a Boolean. The info and like handlers act only
                    // when it is true, while the share and menu handlers ignore it.
                    StickitButton(
                        onClick = {
                            if (it) {
                                showSourceViewByContentId(partyContentValue.contentId)
                            }
                        },
                        style = EStyleButtonBase.newStyle(
                            contentColor = STICKIT_GRAY100,
                            backgroundColor = JUST_GRAYD9.copy(alpha = 0.5f),
                            shape = CircleShape,
                        ),
                        key = "likeButton",
                    ) {
                        Icon(imageVector = Icons.Default.Info, contentDescription = null)
                    }
                }

                StickitButton(
                    onClick = {
                        if (it) {
                            // Passes the current isLiked, as it was before any change, together
                            // with contentId. The heart color below reads the same field, so it
                            // turns STICKIT_ERROR60 only when a new partyContentValue arrives with
                            // isLiked changed.
                            likePartyContent(partyContentValue.isLiked, partyContentValue.contentId)
                        }
                    },
                    style = EStyleButtonBase.newStyle(
                        contentColor = if (partyContentValue.isLiked) STICKIT_ERROR60 else STICKIT_GRAY100,
                        backgroundColor = JUST_GRAYD9.copy(alpha = 0.5f),
                        shape = CircleShape,
                    ),
                    key = "likeButton",
                ) {
                    Icon(imageVector = Icons.Default.Favorite, contentDescription = null)
                }

                // Share passes null as its first argument and contentId as its second, and it runs
                // on every click whatever the Boolean is.
                StickitButton(
                    onClick = {
                        sharePartyContent(null, partyContentValue.contentId)
                    },
                    style = EStyleButtonBase.newStyle(
                        contentColor = STICKIT_GRAY100,
                        backgroundColor = JUST_GRAYD9.copy(alpha = 0.5f),
                        shape = CircleShape,
                    ),
                    key = "shareButton",
                ) {
                    Icon(imageVector = Icons.Default.Share, contentDescription = null)
                }

                // The overflow menu is always built. Its state is remembered inside
                // this Box, so it starts hidden each time the Box enters composition.
                    Box {
                        // The dropdown and the etc button both read partyMenuVisibility, and
                        // showPartyMenu sets it.
                        val (partyMenuVisibility, showPartyMenu) = rememberUiVisibility()

                        // A click flips the menu between shown and hidden. Unlike the other round
                        // buttons, this one sets no backgroundColor.
                        StickitButton(
                            onClick = {
                                showPartyMenu(!partyMenuVisibility.value)
                            },
                            style = EStyleButtonBase.newStyle(
                                contentColor = STICKIT_GRAY100,
                                shape = CircleShape,
                            ),
                            key = "etcButton",
                        ) {
                            Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
                        }

                        // The second argument is a lambda that sets the flag to false, which the
                        // menu is given for closing itself.
                        CherrypicNewNewDropdownMenu(
                            partyMenuVisibility,
                            { showPartyMenu(false) },
                        ) {
                            Column {
                                // In edit mode the menu offers edit and delete; otherwise it
                                // offers report.
                                if (editMode) {
                                    // Each menu item first sets the visibility to false and then
                                    // calls its callback with contentId, so the menu flag is
                                    // already cleared when the callback runs.
                                    StickitButton(
                                        onClick = {
                                            showPartyMenu(false)
                                            editPartyContent(partyContentValue.contentId)
                                        },
                                        style = EStyleButtonBase.newStyle(
                                            contentColor = STICKIT_GRAY30,
                                        ),
                                        key = "edit_party_content" + partyContentValue.contentId,
                                    ) {
                                        Icon(imageVector = Icons.Default.Edit, contentDescription = null)
                                    }

                                    // Delete is tinted STICKIT_ERROR_ERROR, which sets it apart
                                    // from the gray edit and report items.
                                    StickitButton(
                                        onClick = {
                                            showPartyMenu(false)
                                            deletePartyContent(partyContentValue.contentId)
                                        },
                                        style = EStyleButtonBase.newStyle(
                                            contentColor = STICKIT_ERROR_ERROR,
                                        ),
                                        key = "delete_party" + partyContentValue.contentId,
                                    ) {
                                        Icon(imageVector = Icons.Default.Delete, contentDescription = null)
                                    }
                                } else {
                                    // Report follows the same order as edit and delete: it hides
                                    // the menu first, then reports contentId.
                                    StickitButton(
                                        onClick = {
                                            showPartyMenu(false)
                                            reportPartyContent(partyContentValue.contentId)
                                        },
                                        style = EStyleButtonBase.newStyle(
                                            contentColor = STICKIT_GRAY30,
                                        ),
                                        key = "report_content" + partyContentValue.contentId,
                                    ) {
                                        Icon(imageVector = Icons.Default.Warning, contentDescription = null)
                                    }
                                }
                            }
                        }
                    }
            }

            // A trailing 15dp gap keeps the button column away from the card's right edge.
            Spacer(modifier = Modifier.width(15.dp))

        }

    }
}
