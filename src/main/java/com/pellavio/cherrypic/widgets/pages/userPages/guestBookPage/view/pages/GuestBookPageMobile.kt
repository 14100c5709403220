/*
 * Renders the mobile guest book page as a fixed header above a scrolling list. The header is a
 * back button, a centred title, the owner's avatar and one action button chosen by the view
 * model's edit-mode and block flags, followed by a divider. The private List then shows an
 * optional draft item, the loaded guest book entries and an empty-state view, and it wires the
 * list's scroll state to the load-more handler. Every user action goes out through the passed
 * lambdas, while all displayed state is read from GuestBookViewModelBase.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage.view.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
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
import com.pellavio.cherrypic.stickitUi.component.button.StickitCircleButton
import com.pellavio.cherrypic.stickitUi.component.button.backButton.StickitCircleBackButton
import com.pellavio.cherrypic.stickitUi.view.StickitUserProfile
import com.pellavio.cherrypic.widgets.common.component.CherrypicNewEmptyView
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.common.component.grid.gridItemSize
import com.pellavio.cherrypic.widgets.components.imported.InfiniteListHandler
import com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage.GuestBookViewModelBase
import com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage.view.grid.GuestBookDraftItem
import com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage.view.grid.GuestBookItem

import java.io.File

import kotlinx.coroutines.CoroutineScope

/**
 * Holds no state of its own and only lays out values read from the view model. writeGuestBook is
 * used twice: by the header write button and by the draft item's openCanvas in List. So both entry
 * points open the same writing flow.
 */
@Composable
fun GuestBookPageMobile(
    file: File?,
    viewModel: GuestBookViewModelBase,
    popBack: () -> Unit,
    navigateToUserPage : (Long) -> Unit,
    writeGuestBook: () -> Unit,
    manageGuestBook: () -> Unit,
    onClickGuestBookMenu: (Long, EMenuGuestBook) -> Unit,
    onClickUnavailableGuestbook: () -> Unit,
    onClickDonation: () -> Unit,
    setLike: (Long, Boolean) -> Unit,
    onLoadMoreList: (CoroutineScope) -> Unit
) {

    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        CherrypicNewSurface(bgColor = STICKIT_GRAY99) {
            Column(
                Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    // This Box and the one after the title each take weight 1f, so they split the
                    // leftover row width equally. That keeps the title centred however wide the
                    // back button or avatar is.
                    Box(
                        Modifier
                            .padding(start = 20.dp, top = 11.dp)
                            .weight(1f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        StickitCircleBackButton(modifier = Modifier.padding(8.dp), onClick = popBack)
                    }
                    StickitText(
                        res = R.string.guest_book_page_title,
                        color = STICKIT_GRAY0,
                        style = ETypographyStickit.newStyle(
                            textAlign = TextAlign.Center,
                            fontSize = 22.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 26.sp
                        ),
                        modifier = Modifier.align(Alignment.CenterVertically)
                    )
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                        // ownerInfo may still be null before the owner is loaded, and then a null
                        // uri is passed to the avatar.
                        StickitUserProfile(
                            uri = viewModel.ownerInfo.value?.profile,
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .padding(end = 20.dp),
                            size = 40.dp
                        )
                    }
                }
                Spacer(Modifier.height(21.dp))
                // In edit mode the manage button replaces the write button, so the owner never
                // sees both at once.
                if(viewModel.isEditMode.value){
                    StickitCircleButton(
                        modifier = Modifier.padding(horizontal = 30.dp),
                        onClick = { if(it) manageGuestBook() },
                        tag = "managerGuestBook"
                    ){
                        Image(
                            painter = painterResource(id = R.drawable.ic_guestbook_edit),
                            contentDescription = "managerGuestBook",
                            modifier = Modifier.height(20.dp)
                        )
                    }
                }else{
                    // isBlock is nullable and compared with == false, so the write button appears
                    // only for an explicit false. Both null (not yet known) and true hide it,
                    // leaving only the spacers in the header.
                    if(viewModel.isBlock.value == false){
                        StickitCircleButton(
                            modifier = Modifier.padding(horizontal = 30.dp),
                            onClick = { if(it) writeGuestBook() },
                            tag = "managerGuestBook"
                        ){
                            Image(
                                painter = painterResource(id = R.drawable.ic_guestbook_write),
                                contentDescription = "managerGuestBook",
                                modifier = Modifier.height(20.dp)
                            )
                        }
                    }
                }
                Spacer(Modifier.height(15.dp))
            }
        }
        Divider(Modifier.fillMaxWidth(), color = STICKIT_GRAY90, thickness = 2.dp)
        // Receives the page's callbacks unchanged, except that writeGuestBook becomes openCanvas
        // for the draft item.
        List(
            file = file,
            base = viewModel,
            openCanvas = writeGuestBook,
            onClickGuestBookMenu = onClickGuestBookMenu,
            onClickDonation = onClickDonation,
            onClickUnavailableGuestbook = onClickUnavailableGuestbook,
            setLike = setLike,
            navigateToUserPage = navigateToUserPage,
            onLoadMoreList = onLoadMoreList
        )
    }
}

/**
 * Stacks the empty view and the LazyColumn in one Box, so the empty view is drawn underneath an
 * empty list rather than replacing it.
 */
@Composable
private fun List(
    file: File?,
    base: GuestBookViewModelBase,
    openCanvas: () -> Unit,
    onClickGuestBookMenu: (Long, EMenuGuestBook) -> Unit,
    onClickDonation: () -> Unit,
    onClickUnavailableGuestbook: () -> Unit,
    setLike: (Long, Boolean) -> Unit,
    navigateToUserPage: (Long) -> Unit,
    onLoadMoreList: (CoroutineScope) -> Unit
) {
    // Created here and not inside the LazyColumn, so the same state object can be handed to
    // InfiniteListHandler after the Box.
    val lazyGridState = rememberLazyListState()
    Box(contentAlignment = Alignment.TopStart) {
        // This first clause is the exact negation of the draft condition below, so the empty view
        // shows only when there is neither a draft item nor any entry. For example, if the file
        // exists but isBlock is true and the list is empty, the draft is hidden and the empty view
        // shows. An empty file path with loaded entries shows only the entries.
        if ((file == null || !file.exists() || base.isBlock.value == true) && base.guestBookList.isEmpty()) {
            CherrypicNewEmptyView("list")
        }
        LazyColumn(
            state = lazyGridState,
            contentPadding = PaddingValues(horizontal = 40.dp, vertical = 30.dp),
            verticalArrangement = Arrangement.spacedBy(22.dp)
        ) {
            // A non-null file that does not exist on disk yields no draft item. Unlike the write
            // button, a null isBlock still allows the draft, because this check uses != true.
            if (file != null) {
                if (file.exists() && base.isBlock.value != true) {
                    item {
                        // Same width as the guest book items below
                        GuestBookDraftItem(
                            thumbnail = file,
                            openCanvas = openCanvas,
                            colorTheme = base.colorTheme,
                            modifier = Modifier.width(((gridItemSize + 18.dp) + ((gridItemSize + 18.dp) * 2 + 10.dp)) / 2)
                        )
                    }
                }
            }
            // The index is ignored and no key is supplied, so rows are tracked by position.
            // Inserting or removing an entry shifts the identity of every row after it.
            itemsIndexed(base.guestBookList) { _, item ->
                GuestBookItem(
                    guestBookValue = item,
                    ownerValue = base.ownerInfo,
                    isEditMode = base.isEditMode,
                    selfUserId = base.selfUserId,
                    modifier = Modifier.width(((gridItemSize + 18.dp) + ((gridItemSize + 18.dp) * 2 + 10.dp)) / 2),
                    onClickGuestBookMenu = { onClickGuestBookMenu(item.guestbookId, it) },
                    onClickUnavailableGuestbook = onClickUnavailableGuestbook,
                    setLike = setLike,
                    navigateToUserPage = { it?.let(navigateToUserPage) },
                    onClickDonation = onClickDonation,
                    colorTheme = base.colorTheme
                )
            }
        }
    }
    // This call is outside the Box but watches the list's own state, so load-more follows the
    // list's scroll position. The callback runs with a CoroutineScope.
    com.pellavio.cherrypic.widgets.components.imported.InfiniteListHandler(onLoadMoreList, lazyGridState)
}
