/*
 * Shows the user's parties in a grid, under two rows of chips. The chips write the selected tab
 * and category into MyPartyViewModel. The grid reads the view model's lists: createdPartyList on
 * the created tab and createdContentList otherwise. InfiniteGridHandler watches the same grid
 * state and asks the view model for the next page of whichever list is shown. The column count
 * follows the screen width type, and an empty view covers the grid's centre while the shown list
 * is empty.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.myParty.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.category.ECategoryMyPartyPage
import com.pellavio.cherrypic.data.enumData.category.textRes
import com.pellavio.cherrypic.data.enumData.tab.ETabMyPartyPage
import com.pellavio.cherrypic.data.enumData.tab.textRes
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY50
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.stickitUi.component.button.backButton.StickitBackButton
import com.pellavio.cherrypic.stickitUi.pages.party.myParty.MyPartyViewModel
import com.pellavio.cherrypic.stickitUi.pages.party.myParty.page.item.MyParticipatedContentItem
import com.pellavio.cherrypic.stickitUi.pages.party.partyHome.page.item.PartyItem
import com.pellavio.cherrypic.stickitUi.view.empty.StickitEmptyView
import com.pellavio.cherrypic.utils.compose.stickitClickable
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.components.imported.InfiniteGridHandler

/** The id given for "no entry" when a party the user created is opened from this page. */
const val MY_PARTY_NO_CONTENT = -1L

/**
 * My parties ("party/me"): the parties I created or the entries I made, by the state of the party
 * (running, waiting for rewards, rewarded). A tap opens the party (at my entry, for entries).
 */
@Composable
fun MyPartyPage(
    screenType: State<ETypeScreenByWidth>,
    popBack: () -> Unit,
    navigateToPartyContent: (partyId: Long, contentId: Long) -> Unit,
    viewModel: MyPartyViewModel = hiltViewModel(),
) {
    // The when is used as a value, so it must cover every ETypeScreenByWidth entry; a new entry
    // fails to compile until it gets a count here. For example, MOBILE gets 2 columns.
    val columns = when (screenType.value) {
        ETypeScreenByWidth.TABLET_LANDSCAPE -> 4
        ETypeScreenByWidth.TABLET_PORTRAIT -> 3
        ETypeScreenByWidth.MOBILE -> 2
    }
    Column(modifier = Modifier.fillMaxSize()) {
        // The header row holds the back button, which calls popBack, and the page title.
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            StickitBackButton(onClick = popBack)
            StickitText(
                text = R.string.my_party_page_title,
                color = STICKIT_GRAY0,
                style = ETypographyStickit.newStyle(18.sp, 24.sp, FontWeight(700), TextAlign.Start),
            )
        }
        Row(modifier = Modifier.padding(horizontal = 20.dp)) {
            // One chip per ETabMyPartyPage entry, in declaration order. Each chip's tag includes
            // the tab's name, for example my_party_tab_CREATED_PARTY. An 8dp spacer follows every
            // chip, including the last.
            ETabMyPartyPage.entries.forEach { tab ->
                MyPartyChip(tab.textRes(), tab == viewModel.selectedTab.value, "my_party_tab_${tab.name}") { viewModel.selectTab(tab) }
                Spacer(modifier = Modifier.width(8.dp))
            }
        }
        Row(modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp)) {
            // Picking a category leaves the tab as it is; both selections are read back from the
            // view model on the next composition.
            ECategoryMyPartyPage.entries.forEach { category ->
                MyPartyChip(category.textRes(), category == viewModel.selectedCategory.value, "my_party_category_${category.name}") {
                    viewModel.selectCategory(category)
                }
                Spacer(modifier = Modifier.width(8.dp))
            }
        }
        // weight(1f) gives the grid all the height left under the chip rows, and the Box lets the
        // empty view sit on top of the grid.
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            // The grid state is remembered once in this Box, so both tabs use the same state.
            val gridState = rememberLazyGridState()
            // created is worked out on each composition; both the grid items and the load-more
            // callback read it.
            val created = viewModel.selectedTab.value == ETabMyPartyPage.CREATED_PARTY
            LazyVerticalGrid(
                columns = GridCells.Fixed(columns),
                state = gridState,
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                if (created) {
                    // A created party opens with MY_PARTY_NO_CONTENT as the content id, because no
                    // entry is involved.
                    items(viewModel.createdPartyList) { party ->
                        PartyItem(party) { navigateToPartyContent(party.partyId, MY_PARTY_NO_CONTENT) }
                    }
                } else {
                    // An entry whose partyValue is null ignores the tap.
                    items(viewModel.createdContentList) { content ->
                        MyParticipatedContentItem(content) {
                            content.partyValue?.let { navigateToPartyContent(it.partyId, content.contentId) }
                        }
                    }
                }
            }
            // onLoadMore reads created from the current composition, so it loads more of the list
            // being shown.
            InfiniteGridHandler(
                gridState = gridState,
                onLoadMore = {
                    if (created) viewModel.loadMoreCreatedPartyList() else viewModel.loadMoreParticiapatedContentList()
                },
            )
            // The empty view is drawn only when the list being shown is empty; the size of the
            // other list does not matter.
            if ((created && viewModel.createdPartyList.isEmpty()) || (!created && viewModel.createdContentList.isEmpty())) {
                StickitEmptyView(modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}

/** A tab or category of the page: filled while selected. */
@Composable
private fun MyPartyChip(text: Int, selected: Boolean, tag: String, onClick: () -> Unit) {
    // stickitClickable receives the tag that the caller built from the tab or category name.
    CherrypicNewSurface(
        modifier = Modifier.stickitClickable(tag, onClick = onClick),
        shape = CircleShape,
        color = if (selected) STICKIT_GRAY0 else STICKIT_GRAY90,
    ) {
        // The text colour changes with the fill: GRAY100 on the selected GRAY0 chip, and GRAY50 on
        // the GRAY90 chip.
        StickitText(
            text = text,
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 6.dp),
            color = if (selected) STICKIT_GRAY100 else STICKIT_GRAY50,
            style = ETypographyStickit.newStyle(13.sp, 17.sp, FontWeight(600), TextAlign.Center),
        )
    }
}
