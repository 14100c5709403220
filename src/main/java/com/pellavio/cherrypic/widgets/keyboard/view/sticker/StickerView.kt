/*
 * Renders the keyboard's sticker panel. If the user is not logged in, it shows only a prompt with
 * a button that calls login. Otherwise it shows a row of folder tabs above a fixed-column grid.
 * The grid's content depends on two pieces of state: recentMenu and the view model's
 * focusedProduct. Tapping a product hands it to focusItem, a sticker goes to commitSticker or
 * commitRecent, and the back cell calls unFocusItem. A keyed effect asks loadMore for the next
 * page while the product grid is scrolled near its end.
 */
package com.pellavio.cherrypic.widgets.keyboard.view.sticker

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.models.room.directMessage.RecentSticker
import com.pellavio.cherrypic.models.vo.CabinetProductItemValue
import com.pellavio.cherrypic.models.vo.CabinetProductValue
import com.pellavio.cherrypic.stickitUi.component.image.StickitGlideImage
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.keyboard.color.cabinetItemBackButtonBorderColor
import com.pellavio.cherrypic.widgets.keyboard.color.cabinetItemBackButtonForegroundColor
import com.pellavio.cherrypic.widgets.keyboard.color.cabinetNotLoginButtonBackgroundColor
import com.pellavio.cherrypic.widgets.keyboard.color.cabinetNotLoginButtonBorderColor
import com.pellavio.cherrypic.widgets.keyboard.color.cabinetNotLoginButtonForegroundColor
import com.pellavio.cherrypic.widgets.keyboard.color.cabinetNotLoginTextColor
import com.pellavio.cherrypic.widgets.keyboard.color.keyboardButtonBackgroundColor
import com.pellavio.cherrypic.widgets.keyboard.color.keyboardButtonForegroundColor
import com.pellavio.cherrypic.widgets.keyboard.color.keyboardSpecialButtonBackgroundColor
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.KeyboardCabinetViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The sticker panel: the folder bar (recent stickers, all, the cabinet's folders) over a grid of
 * the cabinet's products. A product opens its stickers; a sticker is committed to the editor.
 * Without a login it offers to open the app.
 */
@Composable
fun StickerView(
    cabinetViewModel: KeyboardCabinetViewModel,
    recentMenu: State<Boolean>,
    selectFolder: (Long?) -> Unit,
    showRecentStickers: () -> Unit,
    focusItem: (CabinetProductValue) -> Unit,
    commitSticker: (CabinetProductItemValue) -> Unit,
    commitRecent: (RecentSticker) -> Unit,
    loadMore: (CoroutineScope) -> Unit,
    login: () -> Unit,
    theme: EStickitColorTheme,
    isTablet: Boolean,
) {
    // The column count also sets how close to the end counts as near the end in nearEnd below, so
    // tablets start loading one 8-cell row early and phones one 5-cell row early.
    val columns = if (isTablet) 8 else 5
    // The login prompt and the grid share this modifier, so both take the same 240 dp height and
    // the panel keeps its size when the login state changes.
    val panelModifier = Modifier.fillMaxWidth().height(240.dp)
    // isLogin is checked on every composition, and the early return below skips the folder bar,
    // the grid and the paging effect.
    if (!cabinetViewModel.isLogin()) {
        Column(
            panelModifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(stringResource(R.string.keyboard_not_login), color = theme.cabinetNotLoginTextColor())
            Spacer(Modifier.height(12.dp))
            // The 8 dp shape is used by both clip and border so they match. The padding comes
            // after clickable, so the whole padded area is tappable.
            Text(
                stringResource(R.string.keyboard_login_button),
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .border(1.dp, theme.cabinetNotLoginButtonBorderColor(), RoundedCornerShape(8.dp))
                    .background(theme.cabinetNotLoginButtonBackgroundColor())
                    .clickable(onClick = login)
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                color = theme.cabinetNotLoginButtonForegroundColor(),
            )
        }
        return
    }

    // This is read once per composition and shared by every tab, so each tab compares against the
    // same folder id.
    val selectedFolderId = cabinetViewModel.selectedFolderId.value
    LazyRow(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        item {
            // The recent tab is marked exactly when recentMenu is true, whatever folder is
            // selected.
            FolderTab(stringResource(R.string.canvas_page_color_view_recent_tab), recentMenu.value, theme, showRecentStickers)
        }
        item {
            // A null folder id means "all", so this tab is marked when no folder is chosen and
            // recent stickers are not shown.
            FolderTab(stringResource(R.string.my_page_folder_name_all), !recentMenu.value && selectedFolderId == null, theme) {
                selectFolder(null)
            }
        }
        // Folder tabs are marked by matching folderId. While recentMenu is true, none is marked,
        // even if its id matches.
        items(cabinetViewModel.folderList) { folder ->
            FolderTab(folder.folderName, !recentMenu.value && selectedFolderId == folder.folderId, theme) {
                selectFolder(folder.folderId)
            }
        }
    }
    Spacer(Modifier.height(6.dp))

    val focusedProduct = cabinetViewModel.focusedProduct.value
    // A missing flow and a flow that has not emitted yet both give an empty list, so the recent
    // grid shows no cells instead of failing.
    val recentStickers = cabinetViewModel.recentStickerList.value?.collectAsState(listOf())?.value ?: listOf()
    val gridState = rememberLazyGridState()
    LazyVerticalGrid(GridCells.Fixed(columns), panelModifier.padding(horizontal = 8.dp), gridState) {
        // The order of these cases sets priority. For example, with recentMenu true and a product
        // focused, the recent stickers are shown, not the product's items.
        when {
            recentMenu.value -> stickers(recentStickers, { it.stickerId }, { it.thumbnail }, commitRecent)

            focusedProduct != null -> {
                // The back cell takes the first grid position, so the product's stickers start at
                // index 1. Tapping it calls unFocusItem, which brings back the product grid.
                item {
                    Box(
                        modifier = Modifier
                            .aspectRatio(1f)
                            .padding(4.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .border(1.dp, theme.cabinetItemBackButtonBorderColor(), RoundedCornerShape(8.dp))
                            .clickable { cabinetViewModel.unFocusItem() }
                            .testTag("keyboard_sticker_back"),
                        contentAlignment = Alignment.Center,
                    ) {
                        CherrypicNewIcon(
                            R.drawable.ic_back,
                            iconSize = 24.dp,
                            size = 24.dp,
                            tintColor = theme.cabinetItemBackButtonForegroundColor()
                        )
                    }
                }
                // The item ids feed the test tags, which become keyboard_sticker_ followed by the
                // id.
                stickers(focusedProduct.itemList, { it.itemId }, { it.thumbnail }, commitSticker)
            }

            else -> stickers(cabinetViewModel.gridItemList, { it.productId }, { it.thumbnail }, focusItem)
        }
    }

    // The next page of the cabinet is asked for when the grid is scrolled near its end.
    val scope = rememberCoroutineScope()
    // derivedStateOf makes readers react only when the true or false result flips, not on every
    // scroll frame. For example, with 5 columns and 40 items, nearEnd is true once the last
    // visible index is 35 or more. An empty grid gives false.
    val nearEnd by remember {
        derivedStateOf {
            val info = gridState.layoutInfo
            info.totalItemsCount > 0 && (info.visibleItemsInfo.lastOrNull()?.index ?: 0) >= info.totalItemsCount - columns
        }
    }
    // The effect restarts only when one of its keys changes, so loadMore runs once each time
    // nearEnd becomes true on the product grid. If nearEnd stays true after a load, it is not
    // called again until nearEnd changes.
    LaunchedEffect(nearEnd, recentMenu.value, focusedProduct) {
        if (nearEnd && !recentMenu.value && focusedProduct == null) loadMore(scope)
    }
}

/**
 * Shared by all three grid modes: each element becomes a square cell with 4 dp padding, and a tap
 * passes that element to onClick.
 */
private fun <T> LazyGridScope.stickers(list: List<T>, id: (T) -> Long, thumbnail: (T) -> String, onClick: (T) -> Unit) {
    items(list) { sticker ->
        Box(
            Modifier
                .aspectRatio(1f)
                .padding(4.dp)
                .clickable { onClick(sticker) }
                .testTag("keyboard_sticker_${id(sticker)}")
        ) {
            // The thumbnail is passed as a lambda, so the URL is read from the element inside the
            // image composable.
            StickitGlideImage({ thumbnail(sticker) })
        }
    }
}

/**
 * The selected tab uses the normal key background and the others use the special key background.
 * The text colour is the same for both.
 */
@Composable
private fun FolderTab(name: String, selected: Boolean, theme: EStickitColorTheme, onClick: () -> Unit) {
    Text(
        name,
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(if (selected) theme.keyboardButtonBackgroundColor() else theme.keyboardSpecialButtonBackgroundColor())
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        color = theme.keyboardButtonForegroundColor(),
    )
}
