package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.selectControlFooter

import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.test.uiTag.pages.myPage.ETestTagMyPageCabinetSelectControlFooter
import com.pellavio.cherrypic.widgets.common.component.dropsownMenuItem.CherrypicNewNewDropdownMenu
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.component.controlFooter.FocusFolderItem
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.component.controlFooter.MyPageSelectControlFooterMenu
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.dialog.DialogMyPageCabinetDeleteAlertDialog

/**
 * 마이페이지 - 보관함 선택 컨트롤 푸터.
 *
 * 다운로드, 이동, 삭제 메뉴를 표시하며, 각 메뉴의 활성화 여부는 선택 상태에 따라 계산돼
 * [MyPageSelectControlFooterMenu]에 그대로 전달됨.
 * Android Q(API 29) 미만에서는 다운로드 메뉴 자체를 숨김.
 *
 * ### 동작 설명 (Operational Logic)
 * 1. **다운로드**:
 *    - [MyCabinetViewModel.downloadSelectedProducts]를 호출하며 `onError`와 `onDisconnected`를 전달.
 *    - 다운로드 중이 아니고, 선택한 항목 중 체리픽 전용(cherrypic-only)이 아닌 항목이 있으며,
 *      현재 보고 있는 폴더 ID가 -2L이 아닐 때 활성화.
 * 2. **이동**:
 *    - `expandFolderSelectDropdownMenu` 상태를 토글하여 커스텀 드롭다운 메뉴(폴더 리스트) 팝업을 제어.
 *    - [MyCabinetViewModel.folderList] 중 현재 선택된 폴더를 제외한 폴더들만 `Column` 및 [FocusFolderItem]으로 렌더링.
 *    - 사용자가 특정 폴더를 클릭하면 메뉴를 닫고 [MyCabinetViewModel.moveSelectedToFolderByFolderId]를 호출.
 *    - 활성화 조건: 선택 항목이 1개 이상 존재하며, 폴더가 2개 이상이거나
 *      폴더가 존재하고 현재 폴더 ID가 null, -1L, -2L 중 하나일 때 활성화.
 * 3. **삭제**:
 *    - 자체적으로 `removeAlertDialogVisibility` 상태를 관리하여 삭제 전 확인창을 노출.
 *    - [MyCabinetViewModel.removeSelectedToRecyclerBin]을 호출하고, 성공 시 다이얼로그를 닫으며
 *      에러 시에도 다이얼로그를 닫고 `onError`를 호출.
 *    - 선택 항목이 존재하고, 현재 보고 있는 폴더 ID가 -2L이 아닐 때 활성화.
 */
@Composable
fun MyPageCabinetSelectControlFooter(
    viewModel: MyCabinetViewModel,
) {
    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()

    // Kept in rememberSaveable so an open delete confirmation survives configuration changes such
    // as rotation.
    var removeAlertDialogVisibility by rememberSaveable { mutableStateOf(false) }

    if (removeAlertDialogVisibility) {
        // Both the error and the success callbacks close the dialog, so it never stays open after
        // a finished request. A disconnection calls onDisconnected only and leaves the dialog
        // visible.
        DialogMyPageCabinetDeleteAlertDialog(
            onDismissRequest = { removeAlertDialogVisibility = false },
            deleteItems = {
                viewModel.removeSelectedToRecyclerBin(
                    onError = {
                        removeAlertDialogVisibility = false
                        onError(it)
                    },
                    onDisconnected = onDisconnected,
                    onSuccess = {
                        removeAlertDialogVisibility = false
                    },
                )
            },
            tag = "",
        )
    }

    // The download menu is not drawn at all below API 29, so the remaining menus shift over rather
    // than showing a disabled entry.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // Download needs an idle downloader and at least one selected item that is not
        // cherrypic-only. The grid lookup only counts selected ids that are present in
        // gridItemList, and it stays disabled while the current folder id is -2L.
        MyPageSelectControlFooterMenu(
            textRes = R.string.my_page_select_action_download,
            onClick = {
                viewModel.downloadSelectedProducts(
                    onDisconnected = onDisconnected,
                    onError = onError,
                )
            },
            enabled = !viewModel.onDownload.value &&
                viewModel.selectedItemList.isNotEmpty() &&
                viewModel.gridItemList.any { it.productId in viewModel.selectedItemList && !it.isCherrypicOnly } &&
                viewModel.selectedFolderId.value != -2L,
            tag = ETestTagMyPageCabinetSelectControlFooter.MENU_DOWNLOAD.tag,
        )
    }

    Box(contentAlignment = Alignment.TopStart) {
        // This state is scoped inside the Box so the dropdown anchors to the move menu's top-start
        // corner. It also survives recreation.
        var expandFolderSelectDropdownMenu by rememberSaveable { mutableStateOf(false) }
        // Enabled with at least one selection and either two or more folders, or one folder while
        // the current id is null, -1L or -2L. In those cases the only folder is not the current
        // one, so it is still a valid target.
        MyPageSelectControlFooterMenu(
            textRes = R.string.my_page_select_action_move,
            onClick = { expandFolderSelectDropdownMenu = true },
            enabled = !viewModel.selectedItemList.isEmpty() && (
                viewModel.folderList.size > 1 ||
                    viewModel.folderList.isNotEmpty() && listOf(null, -1L, -2L).contains(
                        viewModel.selectedFolderId.value)
                ),
            tag = ETestTagMyPageCabinetSelectControlFooter.MENU_MOVE.tag,
        )

        CherrypicNewNewDropdownMenu(
            expanded = expandFolderSelectDropdownMenu,
            onDismissRequest = { expandFolderSelectDropdownMenu = false },
            content = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    viewModel.folderList.forEach {
                        // A null selected folder id means no single folder is in view, so every
                        // folder is listed; otherwise the folder matching the current id is left
                        // out, since items cannot be moved to where they already are.
                        if (viewModel.selectedFolderId.value?.let { folderId ->
                                it.folderId != folderId
                            } ?: true
                        ) {
                            // The menu is closed before the move request starts, so a second tap
                            // cannot send a second request for the same selection.
                            FocusFolderItem(
                                folderName = it.folderName,
                                onClick = {
                                    expandFolderSelectDropdownMenu = false
                                    viewModel.moveSelectedToFolderByFolderId(
                                        folderId = it.folderId,
                                        onError = onError,
                                        onDisconnected = onDisconnected,
                                    )
                                },
                            )
                        }
                    }
                }
            },
        )
    }

    // Delete is disabled when the current folder id is -2L, the same id that disables download.
    MyPageSelectControlFooterMenu(
        textRes = R.string.my_page_select_action_delete,
        onClick = { removeAlertDialogVisibility = true },
        enabled = !viewModel.selectedItemList.isEmpty() &&
            viewModel.selectedFolderId.value != -2L,
        tag = ETestTagMyPageCabinetSelectControlFooter.MENU_DELETE.tag,
    )
}
