/*
 * Shows a user's cabinet as a picker: a horizontal folder filter bar, a lazily loaded grid of
 * products that can expand to show stickers, and, in select mode, a bottom bar that acts on the
 * selected products. All data and actions go through the shared MyCabinetViewModel. The parent
 * owns select mode: it passes in selectViewVisibility and gets changes back through
 * showSelectMode. The bar's folder buttons are built by FolderButton. The onError and
 * onDisconnected callbacks are passed unchanged to every view-model call that loads or changes
 * data.
 */
package com.pellavio.cherrypic.widgets.common.view.cabinetPicker

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.models.vo.CabinetProductValue
import com.pellavio.cherrypic.stickitUi.component.grid.gridLikeView
import com.pellavio.cherrypic.utils.compose.CalculatedGridItemValue
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButton
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.dropsownMenuItem.CherrypicNewDropdownMenu
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.components.imported.InfiniteListHandler
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.dialog.DialogMyPageCabinetDeleteAlertDialog
import java.io.File

/**
 * Draws one folder chip as a button with a 4dp corner. Only its text is drawn, in whatever color
 * the button passes into the content lambda. The style color is chosen from the two flags, so
 * selection never reads view-model state here.
 */
@Composable
internal fun FolderButton(
    isSelected: Boolean,
    action: () -> Unit,
    identifier: String,
    text: String,
    backgroundIsDark: Boolean = false
) {
    StickitButton(
        onClick = { action() },
        eStyle = EStyleButtonBase.newStyle(
            if (isSelected) {
                // A selected chip gets GRAY100 on a dark background and GRAY0 on a light one. An
                // unselected chip gets GRAY60 whatever the background is.
                if (backgroundIsDark) STICKIT_GRAY100 else STICKIT_GRAY0
            } else STICKIT_GRAY60,
            shape = RoundedCornerShape(4.dp)
        ),
        componentName = identifier,
    ) { color ->
        StickitText(
            text = text,
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 15.dp),
            color = color,
            style = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(600), TextAlign.Center),
        )
    }
}

/**
 * Must be called inside a Column because it uses weight, so the grid fills the height left between
 * the folder bar and the bottom bar.
 */
@Composable
fun ColumnScope.CherrypicCabinetPicker(
    cabinetViewModel: MyCabinetViewModel,
    selectViewVisibility: State<Boolean>,
    gridItemValue: CalculatedGridItemValue,
    showSelectMode: (Boolean) -> Unit,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit,
    onFolderEdit: () -> Unit,
    addSticker: (File, Long) -> Unit,
    backgroundIsDark: Boolean
) {

    // Read once per composition and reused by the expanded rows, the grid cells and the bottom
    // bar's surface, so they all take their colors from the same source.
    val colorManager = getColorManager()

    Box(modifier = Modifier.padding(horizontal = 21.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The folder icon does not filter anything. It hands off to the caller through
            // onFolderEdit.
            CherrypicNewIconButton(
                iconRes = anse.yeeun.stickit.ui.R.drawable.my_page_folder_icon,
                iconSize = 18.dp,
                size = 40.dp,
                tintColor = STICKIT_GRAY30,
                onClick = onFolderEdit
            )

            androidx.compose.foundation.layout.Spacer(Modifier.width(16.dp))

            // On screen the chips run in this order: the all-products chip, the recycle bin, then
            // each entry of folderList, then favorites last.
            androidx.compose.foundation.lazy.LazyRow(
                horizontalArrangement = Arrangement.spacedBy(14.dp),
            ) {

                // The folder filter uses sentinel ids: null selects every product, -2 the recycle
                // bin and -1 the favorites. Real folders from folderList follow in between, so
                // their ids must not collide with these values.
                item { with(NoFolderButtonItem(cabinetViewModel, backgroundIsDark, onError, onDisconnected)) { this@item.invoke() } }
                item { with(RecycleBinButtonItem(cabinetViewModel, backgroundIsDark, onError, onDisconnected)) { this@item.invoke() } }
                // Built once per composition from the current folderList. The items count below
                // also comes from folderList.size, so the index passed in always falls within that
                // list.
                val folders = FolderItemContent(cabinetViewModel.folderList, cabinetViewModel, backgroundIsDark, onError, onDisconnected)
                items(cabinetViewModel.folderList.size) { index -> with(folders) { this@items.invoke(index) } }
                item { with(FavoriteFolderButtonItem(cabinetViewModel, backgroundIsDark, onError, onDisconnected)) { this@item.invoke() } }
            }
        }


        // The same flag that shows the bottom bar also lays a 90%-opaque GRAY100 layer over the
        // folder bar. This layer matches the Box's size and has an empty click handler, so tapping
        // there during selection does nothing.
        if (selectViewVisibility.value) {
            CherrypicNewSurface(
                modifier = Modifier
                    .matchParentSize()
                    .cherrypicClickable(onClick = {}),
                color = STICKIT_GRAY100.copy(alpha = 0.9f)
            )
        }
    }

    Spacer(Modifier.height(18.dp))
    // The list state is remembered across recompositions, so the scroll position holds while the
    // grid list grows or the overlay toggles.
    val state = rememberLazyListState()
    LazyColumn(modifier = Modifier
        .weight(1f)
        .padding(horizontal = 21.dp),
        state = state) {
        // Each row may expand under it to show the focused product's stickers (that row gets this
        // ColumnScope); each cell shows one CabinetProductValue.
        gridLikeView(
            itemList = cabinetViewModel.gridItemList,
            calculatedGridItemValue = gridItemValue,
            expandedContent = { range: IntRange ->
                CabinetPickerRowContent(
                    cabinetViewModel = cabinetViewModel,
                    gridItemValue = gridItemValue,
                    colorManager = colorManager,
                    onDisconnected = onDisconnected,
                    onError = onError,
                    columnScope = this@CherrypicCabinetPicker,
                    addSticker = addSticker,
                )(range)
            },
            itemView = { item: CabinetProductValue, index: Int ->
                GridLikeItemContent(
                    gridItemValue = gridItemValue,
                    gridLikeView = this,
                    cabinetViewModel = cabinetViewModel,
                    selectViewVisibility = selectViewVisibility,
                    onError = onError,
                    onDisconnected = onDisconnected,
                    colorManager = colorManager,
                    item = item,
                    i = index
                )
            }
        )

    }

    // Whenever the handler fires, it asks the view model for the next page of grid items. The
    // handler is given no list state here, so it is not tied to this LazyColumn's state.
    com.pellavio.cherrypic.widgets.components.imported.InfiniteListHandler {
        cabinetViewModel.loadMoreGrid(onError, onDisconnected)
    }



    // The bottom action bar exists only in select mode. Leaving select mode removes it along with
    // its dialog and menu state.
    if (selectViewVisibility.value) {
        CherrypicNewSurface(
            color = colorManager.color0
        ) {

            Row(
                modifier = Modifier.padding(horizontal = 21.dp, vertical = 10.dp),
                verticalAlignment = Alignment.Top
            ) {
                // This is declared at Row level so the delete button further down and the
                // confirmation dialog share it. Because it uses rememberSaveable, an open dialog
                // stays open after the activity is recreated.
                val removeAlertDialogVisibility = rememberSaveable { mutableStateOf(false) }
                if (removeAlertDialogVisibility.value) {
                    // Confirming moves the selection to the recycle bin and closes the dialog once
                    // that succeeds; dismissing only closes it, and the selection stays as it was.
                    DialogMyPageCabinetDeleteAlertDialog(
                        onDismissRequest = { removeAlertDialogVisibility.value = false },
                        deleteItems = RemoveSelectedAction(cabinetViewModel, onDisconnected, removeAlertDialogVisibility, onError),
                        "",
                    )
                }

                // The action buttons take the remaining width and scroll sideways when they
                // overflow, so the cancel button always stays visible at the end.
                Row(modifier = Modifier
                    .weight(1f)
                    .horizontalScroll(rememberScrollState()), verticalAlignment = Alignment.Top) {

                    // Download is offered only on Android 10 (API 29, Q) and later. On older
                    // versions, the button is never composed.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                        // Enabled only if all of these hold: no download is in progress; something
                        // is selected; at least one selected id matches a product in the loaded
                        // grid that is not cherrypic-only; and the current folder is not the
                        // recycle bin. For example, a selection made only of cherrypic-only
                        // products, or any selection while viewing folder -2, leaves it disabled.
                        // Selected ids missing from gridItemList do not count toward enabling it.
                        StickitButton(
                            enabled = !cabinetViewModel.onDownload.value && cabinetViewModel.selectedItemList.isNotEmpty() && cabinetViewModel.gridItemList.any {
                                cabinetViewModel.selectedItemList.contains(it.productId) && !it.isCherrypicOnly
                            } && cabinetViewModel.selectedFolderId.value != -2L,
                            eStyle = EStyleButton.TRANSPARENT_WHITE_BUTTON,
                            onClick = { cabinetViewModel.downloadSelectedProducts(onError = onError, onDisconnected = onDisconnected) },
                            componentName = "downloadProducts",
                        ) { color ->
                            StickitText(
                                text = "다운로드",
                                color = color,
                                style = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(600), TextAlign.Center),
                            )
                        }
                    }




                    // The box anchors the folder dropdown to the move button's top-start corner.
                    // Its visibility flag is local to this box.
                    Box(contentAlignment = Alignment.TopStart) {
                        val moveDialogVisibility = rememberSaveable { mutableStateOf(false) }
                        // Opening the menu is allowed with any non-empty selection, including
                        // while viewing the recycle bin.
                        StickitButton(
                            enabled = cabinetViewModel.selectedItemList.isNotEmpty(),
                            eStyle = EStyleButton.TRANSPARENT_WHITE_BUTTON,
                            onClick = { moveDialogVisibility.value = true },
                            componentName = "moveProducts",
                        ) { color ->
                            StickitText(
                                text = "이동",
                                color = color,
                                style = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(600), TextAlign.Center),
                            )
                        }

                        // Picking a folder closes the menu and moves the selection there. The list
                        // offers only folderList, so the sentinel entries are never move targets.
                        CherrypicNewDropdownMenu(expanded = moveDialogVisibility.value, onDismissRequest = {
                            moveDialogVisibility.value = false
                        }, onClick = MoveToFolderAction(moveDialogVisibility, cabinetViewModel, onError, onDisconnected),
                        menuList = cabinetViewModel.folderList, hide = { false }, content = { item ->
                            StickitText(item.folderName, color = STICKIT_GRAY0, style = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(500), TextAlign.Center))
                        })
                    }


                    // Deleting never removes anything directly. It only opens the confirmation
                    // dialog above, and RemoveSelectedAction does the work once the user confirms.
                    StickitButton(
                        enabled = cabinetViewModel.selectedItemList.isNotEmpty(),
                        eStyle = EStyleButton.TRANSPARENT_WHITE_BUTTON,
                        onClick = { removeAlertDialogVisibility.value = true },
                        componentName = "deleteProducts",
                    ) { color ->
                        StickitText(
                            text = "삭제",
                            color = color,
                            style = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(600), TextAlign.Center),
                        )
                    }
                }


                // Cancel only reports false to the parent through showSelectMode. Select mode ends
                // when the parent updates selectViewVisibility, and nothing here clears the
                // selection.
                StickitButton(
                    onClick = { showSelectMode(false) },
                    eStyle = EStyleButtonBase.newStyle(
                        STICKIT_GRAY100,
                        shape = RoundedCornerShape(5.dp)
                    ),
                    componentName = "clearSelectMode"
                ) { color ->
                    StickitText(text = "취소",style = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(500), TextAlign.Center), color = color)
                }
            }
        }
    }
}
