/*
 * Edits the user's folders in a dialog, working on a local copy of the view model's folder list.
 * Nothing reaches the view model until Done is pressed. Header buttons add one pending new folder
 * or toggle edit mode, and the grid shows read-only cells or editable cells with delete buttons.
 * The pending new folder is kept apart from the list and drawn as the grid's last cell. Done is
 * enabled only while no error flag is set. It then sends the copied list plus any pending folder
 * to saveFolders and closes. All edit state is remembered once per dialog, so reopening starts
 * again from the view model.
 */
package com.pellavio.cherrypic.stickitUi.view.product.folder

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.test.uiTag.pages.myPage.ETagMyPageEditFolderDialog
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_ERROR_ERROR
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY95
import com.pellavio.cherrypic.models.vo.folder.FolderValue
import com.pellavio.cherrypic.models.vo.folder.FolderValueBase
import com.pellavio.cherrypic.stickitUi.component.button.StickitDialogCloseButton
import com.pellavio.cherrypic.stickitUi.component.text.StickitTextField
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.MyPageContentViewModelBase
import kotlinx.coroutines.launch

/**
 * This style is shared by folder names, the name fields and the edit button's label.
 */
private val nameStyle = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(600), TextAlign.Start)

/**
 * The folder editor over the view model's folders: the add button appends one new folder at the
 * end of the grid, the edit button turns the names into fields, each with a delete button. Done
 * saves the edits (new, renamed and removed folders, [MyPageContentViewModelBase.saveFolders]) and
 * closes; it stays disabled while a name is empty.
 */
@Composable
fun StickitEditFolderComposable(
    onDismissRequest: () -> Unit = {},
    viewModel: MyPageContentViewModelBase? = null,
    size: DpSize = DpSize(600.dp, 560.dp),
    // other names the callers give: each stands for the one before it
    onDismiss: () -> Unit = onDismissRequest, closeDialog: () -> Unit = onDismiss,
    contentViewModel: MyPageContentViewModelBase? = viewModel,
) {
    // Without a view model nothing is drawn at all. The alias parameters chain, so
    // contentViewModel defaults to viewModel and closeDialog to onDismiss and then
    // onDismissRequest.
    val folderViewModel = contentViewModel ?: return
    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()
    val editMode = remember(calculation = EditModeState)
    // newFolder holds the single pending folder, or null when there is none. Its null state
    // enables the add button and removes the last grid cell.
    val newFolder = remember(calculation = NewFolderState)
    val newFolderError = remember(calculation = IsErrorState)
    // The copy is taken once in a snapshot state list, so edits recompose the grid without
    // touching folderList. Later changes to folderList while the dialog is open are not picked up.
    val editedFolderList = remember { folderViewModel.folderList.toMutableStateList() }
    // There is one flag per folder present at opening, all false at first. Done is enabled only
    // while none of them is true.
    val folderErrorStates = remember { MutableList(editedFolderList.size) { false }.toMutableStateList() }
    // Names are kept as first loaded, keyed by folderId. An id with no entry shows an empty
    // original name through orEmpty.
    val originalNames = remember { folderViewModel.folderList.associate { it.folderId to it.folderName } }
    val gridState = rememberLazyGridState()
    val scope = rememberCoroutineScope()
    // The default name is resolved during composition because stringResource cannot be called from
    // the click lambda.
    val newFolderName = stringResource(R.string.my_page_new_folder_name)

    CherrypicNewDialog(onDismissRequest = closeDialog, modifier = Modifier.size(size), tag = "editFolderDialog") {
        Column(modifier = Modifier.padding(20.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                CherrypicNewIcon(iconRes = anse.yeeun.stickit.ui.R.drawable.my_page_folder_icon, width = 18.dp, height = 24.dp)
                Spacer(Modifier.width(10.dp))
                StickitText(textRes = R.string.my_page_edit_folder_dialog_title, color = STICKIT_GRAY0, style = ETypographyStickit.newStyle(18.sp, 25.sp, FontWeight(600), TextAlign.Start))
                Spacer(Modifier.width(12.dp))
                // The new folder gets a null id and the default name. The button stays disabled
                // while one is pending, so at most one new folder exists at a time.
                AddButton(
                    onClickAddButton = {
                        scope.launch { addProduct({ newFolder.value = FolderValue(null, newFolderName) }, gridState) }
                    },
                    isDisabled = newFolder.value != null,
                    tag = ETagMyPageEditFolderDialog.ADD_FOLDER_BUTTON.tag,
                )
                // Edit mode only switches which cells the grid draws. Typed names live in
                // editedFolderList and so survive the switch back.
                EditButton(onClickEdit = { editMode.value = !editMode.value }, isDisabled = false, tag = ETagMyPageEditFolderDialog.EDIT_FOLDER_BUTTON.tag)
                Spacer(Modifier.weight(1f))
                StickitDialogCloseButton(onClick = closeDialog)
            }
            // Adaptive fits as many columns of at least 150dp as the width allows. In the default
            // 600dp dialog, about 552dp remain after 40dp padding and 8dp content padding, which
            // gives three columns: 3×150+2×10 is 470, and four would need 630.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(150.dp),
                state = gridState,
                modifier = Modifier.weight(1f).padding(vertical = 16.dp),
                contentPadding = PaddingValues(4.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Renaming replaces the entry at its index with a new FolderValue that keeps the
                // folderId, and deleting removes that entry. Deleted folders are therefore just
                // absent from the list Done saves.
                if (editMode.value) {
                    val cell = EditFolderItemContent(
                        editedFolderList,
                        { originalNames[it].orEmpty() },
                        folderErrorStates,
                        { index, name -> editedFolderList[index] = FolderValue(editedFolderList[index].folderId, name) },
                        { editedFolderList.remove(it) },
                    )
                    // Keying by folderId keeps each cell's remembered field text with its folder
                    // when an earlier folder is removed.
                    items(editedFolderList.size, key = { editedFolderList[it].folderId ?: -1L }) { cell.invoke(this, it) }
                } else {
                    val cell = PreviewContentItemContent(editedFolderList)
                    items(editedFolderList.size) { cell(this, it) }
                }
                // The pending folder is drawn after all the others in both modes. Dropping it
                // clears both the folder and its error flag, so Done can be enabled again.
                newFolder.value?.let { folder ->
                    item {
                        PreviewNewFolderItemContent(
                            folder,
                            { newFolderError.value = it },
                            { newFolder.value = FolderValue(null, it) },
                            { newFolder.value = null; newFolderError.value = false },
                        ).invoke(this)
                    }
                }
            }
            StickitButton(
                modifier = Modifier.align(Alignment.End),
                style = stickitPrimaryStyleButton(),
                enabled = folderErrorStates.none { it } && !newFolderError.value,
                onClick = {
                    if (it) {
                        // listOfNotNull adds the pending folder only when there is one. The dialog
                        // closes right after saveFolders is called, with onError and
                        // onDisconnected passed on to it.
                        folderViewModel.saveFolders(editedFolderList + listOfNotNull(newFolder.value), onError, onDisconnected)
                        closeDialog()
                    }
                },
                tag = ETagMyPageEditFolderDialog.CONFIRM_BUTTON.tag,
                content = ComposableSingletonsStickitEditFolderComposableKt.lambda_2,
            )
        }
    }
}

/** A folder of the grid while not editing: its icon and name. */
@Composable
internal fun FolderItem(folderName: String) = FolderCell(error = false) {
    // A long name is cut to one line rather than growing the cell.
    StickitText(folderName, color = STICKIT_GRAY0, style = nameStyle, maxLines = 1)
}

/** A folder being edited: its name in a field (with the stored name beside it) and a delete button. */
@Composable
internal fun FolderEditItem(
    originalFolderName: String,
    folderName: String,
    setError: (Boolean) -> Unit,
    deleteFolder: () -> Unit,
    renameFolder: (String) -> Unit,
) {
    // redState colours only this cell's border, and setError reports the same condition to the
    // grid's flags. editFolderName is remembered once, so the field keeps its own text even if
    // folderName later changes.
    val redState = remember { mutableStateOf(false) }
    val editFolderName = remember { mutableStateOf(folderName) }
    val keyboardController = LocalSoftwareKeyboardController.current
    FolderCell(error = redState.value, deleteFolder = deleteFolder) {
        StickitTextField(
            modifier = Modifier.weight(1f),
            value = editFolderName.value,
            onValueChange = FolderEditNameChangeHandler(FOLDER_NAME_LENGTH_MAX, redState, editFolderName, setError, renameFolder),
            textStyle = nameStyle,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = FolderEditImeActionHandler(keyboardController)),
            maxLines = 1,
        )
        // The name as first loaded is shown after the field, beside the edited one.
        Box { FolderEditOriginalNameText(originalFolderName).invoke(this) }
    }
}

/** The folder added in this edit, named in a field, with a button that drops it again. */
@Composable
internal fun FolderNewItem(
    folderName: String,
    setError: (Boolean) -> Unit,
    renameFolder: (String) -> Unit,
    deleteFolder: () -> Unit,
) {
    // This works like FolderEditItem but has no original name. Its deleteFolder drops the pending
    // folder instead of a saved one.
    val redState = remember { mutableStateOf(false) }
    val editFolderName = remember { mutableStateOf(folderName) }
    val keyboardController = LocalSoftwareKeyboardController.current
    FolderCell(error = redState.value, deleteFolder = deleteFolder) {
        StickitTextField(
            modifier = Modifier.weight(1f),
            value = editFolderName.value,
            onValueChange = FolderNewNameChangeHandler(FOLDER_NAME_LENGTH_MAX, redState, editFolderName, setError, renameFolder),
            textStyle = nameStyle,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = FolderNewImeActionHandler(keyboardController)),
            maxLines = 1,
        )
    }
}

// One cell of the folder grid: a bordered row (red while its name is wrong), with a delete button
// at its end when deleteFolder is given.
@Composable
private fun FolderCell(error: Boolean, deleteFolder: (() -> Unit)? = null, content: @Composable RowScope.() -> Unit) =
    CherrypicNewSurface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(4.dp),
        color = STICKIT_GRAY95,
        border = BorderStroke(1.dp, if (error) STICKIT_ERROR_ERROR else STICKIT_GRAY90),
    ) {
        // The folder icon always comes first and the content takes the remaining width through its
        // weight.
        Row(modifier = Modifier.padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
            CherrypicNewIcon(iconRes = anse.yeeun.stickit.ui.R.drawable.my_page_folder_icon, width = 14.dp, height = 18.dp)
            Spacer(Modifier.width(8.dp))
            content()
            // The delete icon appears only when a deleteFolder action is passed. FolderItem passes
            // none, so read-only cells cannot delete.
            deleteFolder?.let {
                CherrypicNewIcon(
                    iconRes = anse.yeeun.stickit.ui.R.drawable.profile_edit_delete_icon,
                    modifier = Modifier.cherrypicClickable(onClick = it),
                    size = 24.dp,
                    iconSize = 16.dp,
                    tintColor = STICKIT_GRAY30,
                )
            }
        }
    }

/** Adds a folder; disabled while the one added before is still unsaved. */
@Composable
internal fun AddButton(onClickAddButton: () -> Unit, isDisabled: Boolean, tag: String) = StickitButton(
    onClick = { if (it) onClickAddButton() },
    enabled = !isDisabled,
    tag = tag,
    content = ComposableSingletonsStickitEditFolderComposableKt.lambda_3,
)

/** Turns the folder names into fields, or back. */
@Composable
internal fun EditButton(onClickEdit: () -> Unit, isDisabled: Boolean, tag: String) = StickitButton(
    onClick = { if (it) onClickEdit() },
    enabled = !isDisabled,
    tag = tag,
) { color ->
    StickitText(textRes = R.string.common_button_edit_folder, modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp), color = color, style = nameStyle)
}
