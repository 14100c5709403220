/*
 * Builds the My Page folder bar in two layouts, a phone bar and a full bar. Both hand their layout
 * to the shared user-page folder bar bases and fill its slots with the buttons defined here.
 * Folder selection, the folder list and the select actions come from the view model that is passed
 * in. The full bar picks its leading fixed rows by menu tab, casting the view model to that tab's
 * concrete type. It then appends the folder rows and, on the cabinet tab only, a recycle bin row;
 * the three buttons share one gray style and run their action only when their click flag is true.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.component.folderBar

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.menu.EMenuMyPage
import com.pellavio.cherrypic.data.enumData.menu.EMenuMyPagePrivate
import com.pellavio.cherrypic.data.test.uiTag.pages.myPage.ETestTagMyPageFolderBar
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.pages.userPages.component.UserPageFolderBarBase
import com.pellavio.cherrypic.widgets.pages.userPages.component.UserPageFolderBarBasePhone
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.MyPageContentViewModelBase
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myNoteView.MyNoteViewModel

/**
 * Maps a post view setting to its label string resource; the when has no else branch, so a new
 * enum entry stops this from compiling until it gets a label.
 */
fun EMenuMyPagePostViewSetting.getTabNameRes(): Int = when (this) {
    EMenuMyPagePostViewSetting.DEFAULT_TAB -> R.string.my_page_folder_bar_edit_post_default_view
}

@Composable
fun myPageFolderBarPhone(
    modifier: Modifier,
    menuTab: EMenuMyPage,
    basicFolderMap: Map<Long, String>,
    viewModel: MyPageContentViewModelBase,
    selectMode: Boolean,
    setSelectMode: (Boolean) -> Unit,
    showMoveFolderDialog: () -> Unit,
    tag: String,
) {
    // Both handlers are created during composition and captured by the folder selection callback,
    // so every folder change reports failures and lost connections through them.
    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()
    // The phone bar reads selectedFolderId.value here, during composition, so a change to that
    // state recomposes the bar with the new selection. The cabinet cast below assumes the cabinet
    // tab is always paired with a MyCabinetViewModel.
    UserPageFolderBarBasePhone(
        modifier = modifier,
        basicFolderMap = basicFolderMap,
        selectedFolderId = viewModel.selectedFolderId.value,
        setSelectedFolderId = {
            viewModel.setSelectedFolderId(it, onError, onDisconnected)
            if (menuTab == EMenuMyPagePrivate.CABINET) { // 폴더 변경시 포커스 해제
                (viewModel as MyCabinetViewModel).focusItem(null)
            }
        },
        folderList = viewModel.folderList,
        barMenuComposable = {
            SelectModeButton(
                selectMode = selectMode,
                onClick = {
                    SelectAllAction(
                        viewModel = viewModel,
                        setSelectMode = setSelectMode,
                        selectMode = selectMode,
                    )
                },
                tag = ETestTagMyPageFolderBar.EDIT_MODE_START_BUTTON.tag,
            )
        },
        showMoveFolderDialog = showMoveFolderDialog,
        tag = tag,
    )
}

/**
 * Select mode arrives as State rather than a Boolean; it is read through .value inside the button
 * slot and also handed whole to FolderBarSelectModeToggle.
 */
@Composable
fun MyPageFolderBar(
    modifier: Modifier,
    menuTab: EMenuMyPage,
    selectMode: State<Boolean>,
    viewModel: MyPageContentViewModelBase,
    setSelectMode: (Boolean) -> Unit,
    showEditFolderDialog: () -> Unit,
    showAddFolderDialog: () -> Unit,
    tag: String,
) {
    // The folder edit slot places add then edit, 10dp apart, with 13dp of trailing space before
    // the select button in the bar menu slot.
    UserPageFolderBarBase(
        modifier = modifier,
        tag = tag,
        folderEditMenuComposable = {
            AddFolderButton(
                onClick = showAddFolderDialog,
                tag = ETestTagMyPageFolderBar.ADD_FOLDER_BUTTON.tag,
            )
            Spacer(modifier = Modifier.width(10.dp))
            EditFolderButton(
                onClick = showEditFolderDialog,
                tag = ETestTagMyPageFolderBar.EDIT_FOLDER_BUTTON.tag,
            )
            Spacer(modifier = Modifier.width(13.dp))
        },
        barMenuComposable = {
            SelectModeButton(
                selectMode = selectMode.value,
                onClick = {
                    FolderBarSelectModeToggle(
                        viewModel = viewModel,
                        setSelectMode = setSelectMode,
                        selectMode = selectMode,
                    )()
                },
                tag = ETestTagMyPageFolderBar.EDIT_MODE_START_BUTTON.tag,
            )
        },
    ) {
        // Cabinet gets a no-folder row then favorites, note gets only a no-folder row, and any
        // other tab gets one all row. Each helper returns a function that is applied to the item
        // scope through (this).
        when (menuTab) {
            EMenuMyPagePrivate.CABINET -> {
                val model = viewModel as MyCabinetViewModel
                item {
                    CabinetNoFolderItem(model)(this)
                }
                item {
                    CabinetFavoriteItem(model)(this)
                }
            }

            EMenuMyPagePrivate.NOTE -> {
                val model = viewModel as MyNoteViewModel
                item {
                    NoteNoFolderItem(model)(this)
                }
            }

            else -> {
                item {
                    ViewModelAllItem(viewModel)(this)
                }
            }
        }
        // Folder rows follow the fixed rows, so the list order is fixed rows, then folders, then
        // the recycle bin on the cabinet tab only.
        FolderItem(viewModel, viewModel.folderList)
        if (menuTab == EMenuMyPagePrivate.CABINET) {
            RecycleBinFolderItem(viewModel)
        }
    }
}

/**
 * Toggle for select mode. While active it uses the primary style and shows the finish label.
 * Otherwise it uses a gray background with a transparent border and shows the edit icon, 18dp
 * inside a 30dp box.
 */
@Composable
fun SelectModeButton(
    selectMode: Boolean,
    onClick: () -> Unit,
    tag: String,
) {
    // StickitButton passes a Boolean to onClick, and the action runs only when it is true; the add
    // and edit buttons use the same guard.
    StickitButton(
        onClick = {
            if (it) onClick()
        },
        styleButton = if (selectMode) {
            stickitPrimaryStyleButton()
        } else {
            EStyleButtonBase.newStyle(
                backgroundColor = STICKIT_GRAY30,
                borderColor = Color.Transparent,
            )
        },
        content = { color ->
            if (selectMode) {
                // The text takes the color that StickitButton passes into content, so it follows
                // the chosen style; the icon branch takes no color.
                StickitText(
                    R.string.common_button_finish,
                    modifier = Modifier.padding(
                        horizontal = 10.dp,
                        vertical = 5.dp,
                    ),
                    color = color,
                    typographyStickit = ETypographyStickit.newStyle(
                        fontSize = 12.sp,
                        lineHeight = 16.sp,
                        fontWeight = FontWeight(600),
                        textAlign = TextAlign.Center,
                    ),
                )
            } else {
                CherrypicNewIcon(
                    drawId = anse.yeeun.stickit.ui.R.drawable.my_page_edit_icon,
                    size = 30.dp,
                    iconSize = 18.dp,
                )
            }
        },
        tag = tag,
    )
}

/**
 * Same gray style and 12sp, weight 600 label as the edit button; only the label string differs,
 * and the text keeps its default alignment, unlike the centered finish label.
 */
@Composable
fun AddFolderButton(
    onClick: () -> Unit,
    tag: String,
) {
    StickitButton(
        onClick = {
            if (it) onClick()
        },
        styleButton = EStyleButtonBase.newStyle(
            backgroundColor = STICKIT_GRAY30,
            borderColor = Color.Transparent,
        ),
        content = { color ->
            StickitText(
                R.string.common_button_add_folder,
                color = color,
                typographyStickit = ETypographyStickit.newStyle(
                    fontSize = 12.sp,
                    lineHeight = 16.sp,
                    fontWeight = FontWeight(600),
                ),
            )
        },
        tag = tag,
    )
}

/**
 * Forwards to the edit folder dialog callback supplied by MyPageFolderBar and is styled the same
 * as the add button.
 */
@Composable
fun EditFolderButton(
    onClick: () -> Unit,
    tag: String,
) {
    StickitButton(
        onClick = {
            if (it) onClick()
        },
        styleButton = EStyleButtonBase.newStyle(
            backgroundColor = STICKIT_GRAY30,
            borderColor = Color.Transparent,
        ),
        content = { color ->
            StickitText(
                R.string.common_button_edit_folder,
                color = color,
                typographyStickit = ETypographyStickit.newStyle(
                    fontSize = 12.sp,
                    lineHeight = 16.sp,
                    fontWeight = FontWeight(600),
                ),
            )
        },
        tag = tag,
    )
}
