/*
 * Builds the tablet layout of a guestbook page from the values held in a GuestBookViewModelBase.
 * GuestBookPageTablet stacks a top bar, a divider and the private Grid in one column. Each user
 * action is handed back to the caller through a callback and is not handled here. The top bar
 * reads ownerInfo, isEditMode and isBlock to pick its title and right-hand button. Grid reads
 * isBlock, guestBookList and colorTheme, plus an optional draft file, to fill a lazy grid, and
 * passes the grid's scroll state to InfiniteGridHandler together with onLoadMoreList.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage.view.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.menu.EMenuGuestBook
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY99
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAYW
import com.pellavio.cherrypic.stickitUi.component.button.StickitCircleButton
import com.pellavio.cherrypic.stickitUi.component.button.backButton.StickitCircleBackButton
import com.pellavio.cherrypic.utils.string.takeWithEllipse
import com.pellavio.cherrypic.widgets.common.component.CherrypicNewEmptyView
import com.pellavio.cherrypic.widgets.common.component.grid.gridItemSize
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.components.imported.InfiniteGridHandler
import com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage.GuestBookViewModelBase
import com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage.view.grid.GuestBookDraftItem
import com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage.view.grid.GuestBookItem

import java.io.File

import kotlinx.coroutines.CoroutineScope

@Composable
fun GuestBookPageTablet(
    file: File?,
    viewModel: GuestBookViewModelBase,
    popBack: () -> Unit,
    navigateToUserPage: (Long) -> Unit,
    writeGuestBook: () -> Unit,
    manageGuestBook: () -> Unit,
    onClickGuestBookMenu: (guestBookId: Long, menu: EMenuGuestBook) -> Unit,
    onClickDonation: () -> Unit,
    onClickUnavailableGuestbook: () -> Unit,
    setLike: (guestbookId: Long, isLiked: Boolean) -> Unit,
    onLoadMoreList: (scope: CoroutineScope) -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        CherrypicNewSurface(modifier = Modifier   .fillMaxWidth(), color = STICKIT_GRAY99) {
            // TopBar
            Row(
                modifier = Modifier
                    .heightIn(min = 90.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The left and right boxes both take weight 1f, so they share the leftover row
                // width equally and the title, which has no weight, stays in the horizontal
                // middle.
                Box(modifier = Modifier.weight(1f)) {
                    StickitCircleBackButton(
                        onClick = popBack,
                        modifier = Modifier
                            .padding(horizontal = 20.dp, vertical = 16.dp),
                    )
                }

                // The owner's name goes through takeWithEllipse with 3 before it fills the title
                // template. If ownerInfo or its name is null, the unknown_user_name string is used
                // instead.
                StickitText(
                    text = String.format(
                        stringResource(R.string.template_guest_book_page_title),
                        viewModel.ownerInfo.value?.name?.let { takeWithEllipse(it, 3) } ?: stringResource(
                            R.string.unknown_user_name)
                    ),
                    modifier = Modifier
                        .align(Alignment.CenterVertically),
                    color = STICKIT_GRAY0,
                    style = ETypographyStickit.newStyle(
                        fontSize = 22.sp,
                        lineHeight = 26.sp,
                        fontWeight = FontWeight(700),
                        textAlign = TextAlign.Center,
                    )
                )

                // mission icon
                Box(modifier = Modifier.weight(1f)){
                    // Edit mode wins. The settings button calls manageGuestBook. The write button
                    // appears only when isBlock is exactly false, so a true or a null isBlock
                    // leaves this box empty.
                    if(viewModel.isEditMode.value){
                        StickitCircleButton(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(top = 24.dp, end = 40.dp),
                            onClick = {
                                if(it)
                                    manageGuestBook()
                            },
                            tag = "managerGuestBook",
                            content = {
                                Icon(
                                    modifier = Modifier,
                                    painter = painterResource(com.pellavio.cherrypic.R.drawable.setting),
                                    contentDescription = "customMsg",
                                    tint = STICKIT_GRAYW
                                )
                            }
                        )
                    }
                    else if (viewModel.isBlock.value == false) {

                        // Shares the tag "managerGuestBook" with the settings button above. Only
                        // one of the two is ever composed at a time.
                        StickitCircleButton(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(top = 24.dp, end = 40.dp),
                            onClick = {
                                if (it) {
                                    // Runs only when the button's click callback passes true. A
                                    // false value is ignored, as it is for the settings button.
                                    writeGuestBook()
                                }
                            },
                            tag = "managerGuestBook",
                            content = {
                                Icon(
                                    modifier = Modifier,
                                    painter = painterResource(R.drawable.mission),
                                    contentDescription = "customMsg",
                                    tint = STICKIT_GRAYW
                                )
                            }
                        )
                    }
                }
            }
        }
        // A 2 dp line in STICKIT_GRAY90 that separates the top bar surface from the grid below.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 2.dp,
            color = STICKIT_GRAY90
        )


        // writeGuestBook is passed as openCanvas, so tapping the draft cell and tapping the write
        // button reach the same caller action.
        Grid(file = file,
            viewModel = viewModel,
            openCanvas = writeGuestBook,
            onClickGuestBookMenu=onClickGuestBookMenu,
            onClickDonation=onClickDonation,
            onClickUnavailableGuestbook=onClickUnavailableGuestbook,
            setLike=setLike,
            navigateToUserPage=navigateToUserPage,
            onLoadMoreList=onLoadMoreList)

    }

}


/**
 * Lays out an optional draft cell followed by one cell per guestbook entry. It shows the empty
 * view when neither would appear.
 */
@Composable
private fun Grid(
    file: File?,
    viewModel: GuestBookViewModelBase,
    openCanvas: () -> Unit,
    onClickGuestBookMenu: (guestBookId: Long, EMenuGuestBook) -> Unit,
    onClickDonation: () -> Unit,
    onClickUnavailableGuestbook: () -> Unit,
    setLike: (guestbookId: Long, isLiked: Boolean) -> Unit,
    navigateToUserPage: (userId: Long) -> Unit,
    onLoadMoreList: (scope: CoroutineScope) -> Unit,
) {
    // This state is remembered here, used by LazyVerticalGrid, and handed to InfiniteGridHandler
    // at the end. Loading more is therefore tied to this grid's scroll position.
    val lazyGridState = rememberLazyGridState()
    Box(contentAlignment = Alignment.TopStart) {
        // The empty view shows only when no draft cell will be drawn and the list is empty. No
        // draft cell is drawn when the file is null, the file is missing on disk, or isBlock is
        // true. For example, if the file exists, isBlock is true and the list is empty, the view
        // appears. It is composed first inside the Box, so the grid, which is drawn later, lies
        // over it.
        if (
            (file == null || !file.exists() || viewModel.isBlock.value == true) &&
            viewModel.guestBookList.isEmpty()
        ) {
            CherrypicNewEmptyView("grid")
        }
        // The number of columns is however many cells at least gridItemSize + 18 dp wide fit
        // across the width. That width is what remains after 42 dp of padding on each side and 32
        // dp between columns, and leftover space is shared among the columns.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(
                gridItemSize
                        + 18.dp
            ),
            state = lazyGridState,
            contentPadding = PaddingValues(horizontal = 42.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalArrangement = Arrangement.spacedBy(32.dp)
        ) {
            file?.let {
                // Here a null isBlock counts as not blocked, so the draft cell can show even when
                // the write button is hidden. When the draft cell shows, it is always the first
                // cell.
                if (it.exists() && viewModel.isBlock.value != true) {
                    item {
                        GuestBookDraftItem(
                            thumbnail = it, openCanvas = openCanvas,
                            colorTheme = viewModel.colorTheme
                        )
                    }
                }
            }

            // No key is given, so cells are matched by position in guestBookList and the index is
            // ignored. The menu lambda binds this entry's guestbookId, so GuestBookItem only
            // reports which menu item was chosen. A null user id from an item is dropped and never
            // reaches navigateToUserPage.
            itemsIndexed(viewModel.guestBookList) { _, data ->
                GuestBookItem(
                    isEditMode = viewModel.isEditMode,
                    ownerValue = viewModel.ownerInfo,
                    guestBookValue = data,
                    selfUserId = viewModel.selfUserId,
                    onClickGuestBookMenu = { onClickGuestBookMenu(data.guestbookId, it) },
                    onClickUnavailableGuestbook = onClickUnavailableGuestbook,
                    setLike = setLike,
                    navigateToUserPage = { it?.let(navigateToUserPage) },
                    onClickDonation = onClickDonation,
                    colorTheme = viewModel.colorTheme
                )
            }
        }
    }
    // Called after the Box, outside the grid's layout. It receives onLoadMoreList, which needs a
    // CoroutineScope to be supplied when more entries are requested.
    InfiniteGridHandler(lazyGridState, onLoadMoreList)
}
