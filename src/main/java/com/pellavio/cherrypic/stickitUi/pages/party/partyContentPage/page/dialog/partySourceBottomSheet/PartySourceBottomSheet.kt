/*
 * Shows a bottom sheet with the sticker sources of a party content page. At the top is a header
 * with a layered title icon and a close button. Below it are a horizontal strip of fixed sticker
 * images and a grid of used stickers, each with its creator's profile, name and optional badge.
 * The composable keeps no state of its own: the lists arrive as plain parameters, and screenType
 * is read only to pick the grid's column count, so a change in that State recomposes the grid with
 * new columns. Closing goes through onDismissRequest, and tapping a used sticker either navigates
 * by post id or shows a toast.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.dialog.partySourceBottomSheet

import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import anse.yeeun.stickit.ui.R as UiR
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.enumData.type.UserBadgeIcon
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.JUST_GRAY3C
import com.pellavio.cherrypic.data.theme.color.JUST_GRAYF2
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY10
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.stickitUi.pages.party.partyHome.page.item.PartyUserProfile
import com.pellavio.cherrypic.stickitUi.view.empty.StickitEmptyView
import com.pellavio.cherrypic.utils.compose.stickitClickable
import com.pellavio.cherrypic.widgets.common.component.bottomSheet.CherrypicNewBottomSheet
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.skydoves.landscapist.glide.GlideImage

/**
 * Border tints for the two stacked title icons: the primary blue goes under the lighter one.
 */
val PARTY_BLUE_LIGHT = Color(0xFFC1DAFF)
val PARTY_BLUE_PRIMARY = Color(0xFF4299FF)
val PARTY_BLUE_ON_PRIMARY = STICKIT_GRAY100

/**
 * Reads screenType.value during composition, so the sheet re-lays its grid whenever the screen
 * width class changes. The two lists are only read, never copied or changed here. An empty list
 * shows StickitEmptyView in place of that section.
 */
@Composable
fun PartySourceBottomSheet(
    onDismissRequest: () -> Unit,
    screenType: State<ETypeScreenByWidth>,
    fixedStickerList: List<String>,
    usedStickerList: List<PartyUsedStickerSourceValue>,
    navigateToPostByPostId: (Long) -> Unit,
) {
    CherrypicNewBottomSheet(
        onDismissRequest = onDismissRequest,
        testTag = "PartySourceBottomSheet",
    ) {
        Column {
            Spacer(modifier = Modifier.height(20.dp))

            Row(
                modifier = Modifier.padding(horizontal = 20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Both icons are drawn at the same TopStart corner, so they overlap into one icon.
                // The later child, PARTY_BLUE_LIGHT, is painted above the first, so swapping the
                // two calls changes which layer is visible on top.
                Box(
                    contentAlignment = Alignment.TopStart,
                ) {
                    CherrypicNewIcon(
                        painter = UiR.drawable.ic_sticker_title_layer1,
                        imageSize = 28.dp,
                        borderSize = 18.dp,
                        borderColor = PARTY_BLUE_PRIMARY,
                    )
                    CherrypicNewIcon(
                        painter = UiR.drawable.ic_sticker_title_layer2,
                        imageSize = 28.dp,
                        borderSize = 18.dp,
                        borderColor = PARTY_BLUE_LIGHT,
                    )
                }
                Spacer(modifier = Modifier.width(6.dp))
                // weight(1f) gives the title all the width left in the Row, which pushes the close
                // button to the end no matter how long the title string is.
                StickitText(
                    resId = R.string.party_content_page_source_bottom_sheet_title,
                    modifier = Modifier.weight(1f),
                    textColor = STICKIT_GRAY0,
                    typo = ETypographyStickit.newStyle(16.sp, 20.sp, FontWeight(700), TextAlign.Start),
                )
                Spacer(modifier = Modifier.width(10.dp))
                // The click callback passes a Boolean, and the sheet is dismissed only when it is
                // true. A false value leaves the sheet open.
                StickitButton(
                    testTag = "PartySourceBottomSheetCloseButton",
                    onClick = { if (it) onDismissRequest() },
                    styles = EStyleButtonBase.newStyle(
                        backgroundColor = JUST_GRAY3C,
                        contentColor = JUST_GRAYF2,
                        shape = CircleShape,
                    ),
                    trailingIcon = {
                        CherrypicNewIcon(
                            painter = UiR.drawable.ic_close,
                            imageSize = 28.dp,
                            borderSize = 16.dp,
                            borderColor = STICKIT_GRAY10,
                        )
                    },
                )
            }

            Spacer(modifier = Modifier.height(20.dp))

            StickitText(
                resId = R.string.party_content_page_source_fixed_stickers,
                modifier = Modifier.padding(horizontal = 20.dp),
                textColor = STICKIT_GRAY0,
                typo = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(600), TextAlign.Start),
            )

            Spacer(modifier = Modifier.height(14.dp))

            // The Box lets the empty view sit centered on top of the LazyRow, in the same slot,
            // when there are no fixed stickers.
            Box(
                modifier = Modifier.fillMaxWidth(),
            ) {
                LazyRow(
                    modifier = Modifier.padding(start = 20.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // The index is ignored. Each list entry is passed unchanged to GlideImage as
                    // its image model, so entries must be something Glide can load, such as a URL
                    // string.
                    itemsIndexed(
                        items = fixedStickerList,
                    ) { _, item ->
                        CherrypicNewSurface(
                            modifier = Modifier.size(72.dp),
                            shape = RoundedCornerShape(2.dp),
                            containerColor = STICKIT_GRAY100,
                            border = BorderStroke(
                                width = 1.dp,
                                color = STICKIT_GRAY90,
                            ),
                        ) {
                            GlideImage(
                                imageModel = { item },
                                modifier = Modifier.fillMaxSize(),
                            )
                        }
                    }
                }
                // The LazyRow is still composed when the list is empty. The empty view is only
                // layered over it, centered in the full-width Box.
                if (fixedStickerList.isEmpty()) {
                    StickitEmptyView(
                        modifier = Modifier.align(Alignment.Center),
                    )
                }
            }

            Spacer(modifier = Modifier.height(20.dp))

            StickitText(
                resId = R.string.party_content_page_source_used_stickers,
                modifier = Modifier.padding(horizontal = 20.dp),
                textColor = STICKIT_GRAY0,
                typo = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(600), TextAlign.Start),
            )

            Spacer(modifier = Modifier.height(15.dp))

            Box(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // Splits the width after the 20dp side padding into equal columns with 10dp gaps.
                // For example, on a 360dp wide MOBILE screen with 3 columns, each tile is (360 −
                // 40 − 2×10) / 3 = 100dp wide. In TABLET_LANDSCAPE the 7 columns share 6 gaps. The
                // when must list every ETypeScreenByWidth value to stay exhaustive, so adding a
                // constant to that enum stops this from compiling until a count is given for it.
                LazyVerticalGrid(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    columns = GridCells.Fixed(
                        when (screenType.value) {
                            ETypeScreenByWidth.MOBILE -> 3
                            ETypeScreenByWidth.TABLET_PORTRAIT -> 5
                            ETypeScreenByWidth.TABLET_LANDSCAPE -> 7
                        }
                    ),
                    verticalArrangement = Arrangement.spacedBy(11.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    itemsIndexed(
                        items = usedStickerList,
                    ) { _, value ->
                        Column {
                            // The Context is read here in composition because the click lambda
                            // below is not composable and cannot read LocalContext itself. The
                            // Toast uses this captured value.
                            val ctx = LocalContext.current

                            CherrypicNewSurface(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .aspectRatio(1f)
                                    .stickitClickable("PartyStickerOriginalPost") {
                                        // also returns the non-null postId it was given, so the
                                        // elvis branch runs only when postId is null. In that case
                                        // no navigation happens and a short error toast is shown
                                        // instead.
                                        value.postId?.also {
                                            navigateToPostByPostId(it)
                                        } ?: run {
                                            Toast.makeText(
                                                ctx,
                                                R.string.message_client_failed_to_get_post_error,
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    },
                                shape = RoundedCornerShape(2.dp),
                                containerColor = STICKIT_GRAY100,
                                border = BorderStroke(
                                    width = 1.dp,
                                    color = STICKIT_GRAY90,
                                ),
                            ) {
                                // The thumbnail is passed through a lambda, the same way as the
                                // fixed stickers, and fills the whole square surface.
                                GlideImage(
                                    imageModel = { value.thumbnail },
                                    modifier = Modifier.fillMaxSize(),
                                )
                            }

                            Spacer(modifier = Modifier.height(4.dp))

                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // The profile image is drawn at 18dp so it fits the 16sp line
                                // height of the creator name next to it.
                                PartyUserProfile(
                                    value.userProfile,
                                    size = 18.dp,
                                )
                                Spacer(modifier = Modifier.width(5.dp))
                                // weight(1f) with maxLines = 1 and ellipsis cuts a long creator
                                // name short, so the name cannot push the badge out of a narrow
                                // grid cell.
                                StickitText(
                                    text = value.creatorName,
                                    modifier = Modifier.weight(1f),
                                    textColor = STICKIT_GRAY10,
                                    typo = ETypographyStickit.newStyle(11.sp, 16.sp, FontWeight(500), TextAlign.Start),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                )
                                Spacer(modifier = Modifier.width(2.dp))
                                // A badge is drawn only when userBadge is non-null. UserBadgeIcon
                                // is called as an extension on the badge value, so a null badge
                                // leaves just the 2dp spacer after the name.
                                value.userBadge?.let {
                                    it.UserBadgeIcon()
                                }
                            }
                        }
                    }
                }
                // Works like the fixed-sticker section: the grid stays composed, and the empty
                // view is centered over it when usedStickerList has no entries.
                if (usedStickerList.isEmpty()) {
                    StickitEmptyView(
                        modifier = Modifier.align(Alignment.Center),
                    )
                }
            }

            // Leaves 40dp of space under the grid, at the bottom of the sheet's content.
            Spacer(modifier = Modifier.height(40.dp))

        } // end of column
    }
}
