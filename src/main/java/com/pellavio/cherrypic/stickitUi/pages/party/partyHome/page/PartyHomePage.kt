/*
 * Builds the party home screen: a scrolling grid of parties with a header and a guide banner, a
 * button for creating a party laid over it, and the bottom navigation bar beneath. The view model
 * supplies the signed-in user's thumbnail and the party list. It is also asked for more parties
 * when the grid's scroll state calls for them. The screen-width type chosen by the caller sets the
 * column count and the span of both full-width rows, so these change together. Every click is
 * forwarded to a callback passed in by the caller, so all navigation happens outside this
 * composable.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyHome.page

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.State
import androidx.hilt.navigation.compose.hiltViewModel

import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.data.enumData.menu.EMenuBottomNavigation
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.JUST_GRAYD9
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.stickitUi.component.image.StickitImage
import com.pellavio.cherrypic.stickitUi.pages.party.partyHome.PartyHomeViewModel
import com.pellavio.cherrypic.stickitUi.pages.party.partyHome.page.item.PartyItem
import com.pellavio.cherrypic.stickitUi.pages.party.partyHome.page.item.PartyUserProfile
import com.pellavio.cherrypic.stickitUi.view.StickitBottomNavigation
import com.pellavio.cherrypic.stickitUi.view.empty.StickitEmptyView
import com.pellavio.cherrypic.utils.compose.stickitClickable
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.components.imported.InfiniteGridHandler

/**
 * Keeps no state of its own except the grid's scroll position; the party list and profile image
 * are read from the view model on each recomposition. screenType is passed as a State and read
 * inside the span lambdas, so a rotation or resize changes the column count and the header spans
 * together.
 */
@Composable
fun PartyHomePage(
    viewModel: PartyHomeViewModel = hiltViewModel(),
    screenType: State<ETypeScreenByWidth>,
    onClickBottomNavigationMenu: (EMenuBottomNavigation) -> Unit,
    onClickBottomNavigationCanvasButton: () -> Unit,
    navigateToCreateParty: () -> Unit,
    navigateToPartyContent: (partyId: Long) -> Unit,
    navigateToMyPartyPage: () -> Unit,
    onClickGuideBanner: () -> Unit,
) {
    // The Box takes weight 1f, so the grid and its overlays fill whatever height the bottom
    // navigation below leaves free.
    Column(modifier = Modifier.fillMaxWidth()) {
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            // One remembered state is shared by the grid and InfiniteGridHandler, so the handler
            // sees the same scroll position the user sees.
            val gridState = rememberLazyGridState()
            // The when covers all three screen types with no else branch, so a new
            // ETypeScreenByWidth value will not compile until it gets a column count here and in
            // both span lambdas below.
            val countOfItem = when (screenType.value) {
                ETypeScreenByWidth.TABLET_LANDSCAPE -> 4
                ETypeScreenByWidth.TABLET_PORTRAIT -> 3
                ETypeScreenByWidth.MOBILE -> 2
            }
            // Party items fill one cell each, with 6dp gaps and 12dp side padding around the grid.
            LazyVerticalGrid(
                columns = GridCells.Fixed(countOfItem),
                state = gridState,
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // This span must equal countOfItem; if it were smaller, the header would share its
                // row with the first party items.
                item(
                    span = {
                        GridItemSpan(
                            when (screenType.value) {
                                ETypeScreenByWidth.TABLET_LANDSCAPE -> 4
                                ETypeScreenByWidth.TABLET_PORTRAIT -> 3
                                ETypeScreenByWidth.MOBILE -> 2
                            },
                        )
                    },
                ) {
                    //spacer
                    Spacer(modifier = Modifier.height(11.dp))
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        //spacer
                        Spacer(modifier = Modifier.width(20.dp))
                        // Title artwork at a fixed 148 by 52 dp, kept 20dp from the left edge by
                        // the spacer above.
                        StickitImage(
                            drawableResId = R.drawable.party_home_page_title_icon,
                            modifier = Modifier
                                .size(width = 148.dp, height = 52.dp),
                            testTag = "party_home_page_title_icon",
                        )
                        // This weighted spacer takes all spare width, so the profile picture is
                        // pushed to the right end of the header row.
                        Spacer(modifier = Modifier.weight(1f))
                        //spacer
                        Spacer(modifier = Modifier.width(15.dp))
                        // The thumbnail is null while the user value is null, and it is passed on
                        // unchanged.
                        val image = viewModel.userInfo.user.value?.userProfileThumbnail
                        // The border stroke is given by position as the fourth argument, after the
                        // named size, to draw a 2dp ring around the 32dp picture.
                        PartyUserProfile(
                            userProfile = image,
                            modifier = Modifier.stickitClickable("party_hone_page_user_profile") {
                                navigateToMyPartyPage()
                            },
                            size = 32.dp,
                            BorderStroke(2.dp, STICKIT_GRAY100),
                        )
                        //spacer
                        Spacer(modifier = Modifier.width(20.dp))
                    }
                }
                // The banner also spans every column, with 20dp of space above and below it, so
                // the first party row starts beneath it.
                item(
                    span = {
                        GridItemSpan(
                            when (screenType.value) {
                                ETypeScreenByWidth.TABLET_LANDSCAPE -> 4
                                ETypeScreenByWidth.TABLET_PORTRAIT -> 3
                                ETypeScreenByWidth.MOBILE -> 2
                            },
                        )
                    },
                ) {
                    //spacer
                    Spacer(modifier = Modifier.height(20.dp))
                    CherrypicNewSurface(
                        modifier = Modifier
                            .stickitClickable(
                                tag = "party_home_guide_banner",
                                onClick = onClickGuideBanner,
                            )
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp),
                        shape = RoundedCornerShape(8.dp),
                        color = JUST_GRAYD9,
                    ) {
                        // The text column sets the banner's height, 18 + title + 4 + message + 16
                        // dp, but never less than 80dp. The image matches that size instead of
                        // setting it.
                        BoxWithConstraints(
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(min = 80.dp),
                        ) {
                            // Mobile screens get their own banner artwork; both tablet types share
                            // the other one. crop is set because the image is stretched to the
                            // text-driven height.
                            StickitImage(
                                drawableResId = if (screenType.value == ETypeScreenByWidth.MOBILE) {
                                    R.drawable.party_home_banner_image_mobile
                                } else {
                                    R.drawable.party_home_banner_image
                                },
                                modifier = Modifier
                                    .matchParentSize(),
                                testTag = "party_home_page_banner_image",
                                crop = true,
                            )
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 22.dp),
                                verticalArrangement = Arrangement.Center,
                            ) {
                                Spacer(modifier = Modifier.height(18.dp))
                                // Both banner strings come from the app module's resources rather
                                // than this UI module's R, unlike the drawables.
                                StickitText(
                                    id = com.pellavio.cherrypic.R.string.party_home_banner_title,
                                    color = Color(0xFF3878D7),
                                    style = ETypographyStickit.newStyle(18.sp, 25.2.sp, FontWeight(700), TextAlign.Start),
                                )
                                Spacer(modifier = Modifier.height(4.dp))
                                StickitText(
                                    id = com.pellavio.cherrypic.R.string.party_home_banner_message,
                                    color = Color(0xFF3878D7),
                                    style = ETypographyStickit.newStyle(14.sp, 17.sp, FontWeight(400), TextAlign.Start),
                                )
                                Spacer(modifier = Modifier.height(16.dp))
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(20.dp))
                }
                // Only party rows come from partyList. Each click passes that party's partyId, so
                // the caller opens that party's content.
                items(
                    items = viewModel.partyList,
                ) { party ->
                    PartyItem(party) {
                        navigateToPartyContent(party.partyId)
                    }
                }
            }
            // Placed after the grid so it reads the grid state set up above; whenever the handler
            // fires onLoadMore, the view model is asked to load more parties into partyList.
            InfiniteGridHandler(
                gridState = gridState,
                onLoadMore = {
                    viewModel.loadMorePartyList()
                },
            )
            // Box children drawn later appear on top, so the centred empty view covers the grid's
            // middle while the header and banner items still show behind it.
            if (viewModel.partyList.isEmpty()) {
                StickitEmptyView(
                    modifier = Modifier
                        .align(Alignment.Center),
                )
            }
            // Drawn last so the 42dp create-party button stays above both the grid and the empty
            // view, 18dp and 15dp in from the bottom-right corner.
            CherrypicNewSurface(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(horizontal = 18.dp, vertical = 15.dp)
                    .stickitClickable(
                        tag = "create_party",
                        onClick = navigateToCreateParty,
                    ),
                shape = CircleShape,
                color = Color(0xFF79B7FF),
                content = {
                    StickitImage(
                        drawableResId = R.drawable.icon_person_add,
                        modifier = Modifier
                            .padding(18.dp)
                            .size(42.dp),
                    )
                },
            )
        }
        //bottomNavigation
        StickitBottomNavigation(
            selectedMenu = EMenuBottomNavigation.CHALLENGE,
            screenType = screenType.value,
            onClickMenus = onClickBottomNavigationMenu,
            onClickFloatingAction = onClickBottomNavigationCanvasButton,
        )
    }
}
