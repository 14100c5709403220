package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.material.Scaffold
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.models.vo.product.download.DownloadResult
import com.pellavio.cherrypic.stickitUi.view.lowStorage.failDialog.StickitDownloadFailDialog
import com.pellavio.cherrypic.stickitUi.view.product.download.StickitProductDownloadSuccessDialog
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.pages.CherrypicComposableBase
import com.pellavio.cherrypic.widgets.pages.canvasPage.objects.ItemInfo
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.getMyCabinetViewModel

import java.io.File

/**
 * Phone layout of the cabinet screen. onDismiss gets null when the screen is closed without a
 * pick, or the file and ItemInfo of the picked item.
 */
@Composable
fun CabinetViewPhone(cabinetViewModel: MyCabinetViewModel,
                     onDismiss: (Pair<File, ItemInfo>?) -> Unit,
                     editCabinetFolder: () -> Unit,
                     createCabinetFolder: () -> Unit,
                     theme : EStickitColorTheme = getColorManager().theme,
) {
    // The dialog stays up while downloadResult is non-null, and clearing it closes the dialog. Any
    // result that is neither Success nor Fail shows nothing.
    cabinetViewModel.downloadResult.value?.let { result ->
        if (result is DownloadResult.Success) {
            StickitProductDownloadSuccessDialog(
                result,
                onDismiss = { cabinetViewModel.clearDownloadResult() }
            )
        } else if (result is DownloadResult.Fail) {
            StickitDownloadFailDialog(onDismiss = { cabinetViewModel.clearDownloadResult() })
        }
    }

    val stickitColor = getColorManager()

    // rememberSaveable keeps select mode across configuration changes such as rotation.
    val selectMode = rememberSaveable { mutableStateOf(false) }

    // Leaving select mode clears only the focused item. Checked items keep their state.
    val onClickFinish = {
        cabinetViewModel.focusItem(null)
        selectMode.value = false
    }

    // Every entry into select mode starts with nothing checked and nothing focused.
    val onClickSelect = {
        cabinetViewModel.selectAllItems(false)
        cabinetViewModel.focusItem(null)
        selectMode.value = true
    }


    // Only one BackHandler is composed at a time. In select mode, back exits the mode instead of
    // closing the screen.
    if (selectMode.value) {
        BackHandler {
            selectMode.value = false
        }
    } else {
        BackHandler {
            onDismiss(null)
        }
    }


    // Built once here and shared by the load, delete and item callbacks below.
    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()

    CherrypicComposableBase(
         composableFunction = { isResumed, _ ->
            //처음 화면 초기화
            LaunchedEffect(isResumed) {
                // The effect restarts whenever isResumed changes, so contents are reloaded each
                // time the screen resumes, not just on first show.
                if (isResumed) {
                    // With a cabinet selected only its contents are refreshed. Otherwise the
                    // folder list is loaded.
                    if (cabinetViewModel.selectedCabinet.value != null) {
                        // The `!!` relies on selectedCabinet not changing between the null check
                        // and this read.
                        cabinetViewModel.updateCabinetContents(
                            cabinetViewModel.selectedCabinet.value!!,
                            onError,
                            onDisconnected
                        )
                    } else {
                        cabinetViewModel.getCabinetFolder({}, onError, onDisconnected)
                    }
                }
            }

            CherrypicNewSurface {
                Scaffold(modifier = Modifier
                    .statusBarsPadding()
                    .fillMaxSize(),
                    backgroundColor = stickitColor.getBackgroundcolor(),
                    topBar = {
                        StickitTopAppBar(
                            model = MyCabinetViewModel.topAppBarModel(
                                cabinetViewModel,
                                selectMode,
                                editCabinetFolder,
                                onClickFinish,
                                onClickSelect,
                                onDismiss
                            ),
                            content = {
                                if (selectMode.value) {
                                    // A 24dp placeholder keeps the title in the same spot when the
                                    // back arrow is hidden.
                                    Spacer(modifier = Modifier.size(24.dp))
                                } else {
                                    Image(
                                        painter = painterResource(id = R.drawable.icon_back_arrow),
                                        contentDescription = "뒤로가기",
                                        Modifier
                                            .wrapContentSize()
                                            .noRippleClickable {
                                                onDismiss(null)
                                            }
                                    )
                                }

                                StickitText(
                                    text = if (selectMode.value) {
                                        "선택"
                                    } else {
                                        "보관함"
                                    },
                                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
                                    color = ColorUtil.getTextColorStyle(theme = theme)
                                )

                                if (selectMode.value) {
                                    // The delete button appears only while at least one item is
                                    // selected. Otherwise a 24dp spacer holds its place.
                                    if (cabinetViewModel.selectedItems.value.isNotEmpty()) {
                                        Box(modifier = Modifier
                                            .wrapContentSize()
                                            .background(stickitColor.getPrimarycolor())
                                            .clickable {
                                                cabinetViewModel.deleteItems(
                                                    {
                                                        // After a successful delete the folder list is
                                                        // reloaded, not just the open cabinet's contents.
                                                        cabinetViewModel.getCabinetFolder(
                                                            {},
                                                            onError,
                                                            onDisconnected
                                                        )
                                                    },
                                                    onError,
                                                    onDisconnected
                                                )
                                            }
                                            .padding(horizontal = 8.dp, vertical = 4.dp),
                                            contentAlignment = Alignment.Center
                                        ) {
                                            StickitText(
                                                text = "삭제",
                                                style = MaterialTheme.typography.labelSmall,
                                                color = ColorUtil.getTextColorStyle(theme = theme)
                                            )
                                        }

                                    } else {
                                        Spacer(modifier = Modifier.size(24.dp))
                                    }
                                } else {
                                    Image(
                                        painter = painterResource(id = R.drawable.icon_correct),
                                        contentDescription = "선택",
                                        Modifier
                                            .wrapContentSize()
                                            .noRippleClickable { onClickSelect() }
                                    )
                                }
                            }
                        )
                    },
                    bottomBar = {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The bottom button is hidden in add mode and when the cabinet is
                            // empty.
                            if (!cabinetViewModel.isAdd && cabinetViewModel.cabinetItems.value.isNotEmpty()) {
                                // Recomputed on each recomposition, so the button tracks the
                                // current checked items.
                                val items =
                                    cabinetViewModel.cabinetItems.value.filter { it.checked.value }
                                IconTextButton(
                                    modifier = Modifier,
                                    shape = MaterialTheme.shapes.small,
                                    color = Color.Black,
                                    buttonType = ButtonType.ROUND,
                                    size = ButtonSize.XLARGE,
                                    disabled = items.isEmpty(),
                                    iconPath = "icon_add.png",
                                    text = "폴더 추가",
                                    onClick = {
                                        if (items.isNotEmpty()) {
                                            // Only the first checked item is returned, even when
                                            // several are checked.
                                            onDismiss(
                                                Pair(
                                                    first = items.first().file,
                                                    second = items.first().itemInfo
                                                )
                                            )
                                        } else {
                                            // Reached only when nothing is checked.
                                            createCabinetFolder()
                                        }
                                    }
                                )
                            }
                        }
                    },
                    content = { paddingValues ->
                        Column(modifier = Modifier
                            .padding(paddingValues)
                            .fillMaxSize()) {
                            // The header shows only while a cabinet is selected.
                            cabinetViewModel.selectedCabinet.value?.let { folder ->
                                StickitText(
                                    text = "${folder.label}만의 스티커",
                                    style = MaterialTheme.typography.titleMedium
                                )
                            }

                            // While loading, the indicator replaces the grid entirely.
                            if (cabinetViewModel.isLoading.value) {
                                // 로딩 중에는 로딩 인디케이터를 표시
                                Box(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(paddingValues),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    StickitCircularIndicator()
                                }
                            } else {
                                // The minimum column width is half the screen width, e.g. 180dp on
                                // a 360dp-wide screen. It follows the current configuration, so it
                                // changes on rotation.
                                val screenwidth =
                                    LocalConfiguration.current.screenWidthDp.dp
                                LazyVerticalStaggeredGrid(
                                    columns = StaggeredGridCells.Adaptive(minSize = screenwidth / 2),
                                    modifier = Modifier.padding(8.dp),
                                    contentPadding = PaddingValues(bottom = 64.dp),
                                    content = {
                                        cabinetViewModel.cabinetItems.value.forEachIndexed { index, file ->
                                            item {
                                                // Every item shares the same selectMode state with
                                                // this screen. Deletion here goes through the top
                                                // bar, so onDelete does nothing.
                                                CabinetItemViewPhone(
                                                    cabinetViewModel = cabinetViewModel,
                                                    index = index,
                                                    file = file,
                                                    selectMode = selectMode,
                                                    onDelete = {},
                                                    onError = onError,
                                                    onDisconnected = onDisconnected,
                                                    onDismiss = onDismiss,
                                                    theme = theme,
                                                )
                                            }
                                        }
                                    },
                                )
                            }
                        }
                    }
                )
            }
        }
    )
}


/**
 * Renders CabinetView, not the phone layout, with the default theme.
 */
@Composable
@Preview(showBackground = true)
fun CabinetView_Previews() {
    CabinetView(
        cabinetViewModel = getMyCabinetViewModel(),
        onDismiss = {
        },
        editCabinetFolder = {},
        createCabinetFolder = {},
        theme = EStickitColorTheme.default(),
    )
}

/**
 * Column-based cabinet screen. Its default theme is read from stickitTheme.value, while the phone
 * layout reads theme.
 */
@Composable
fun CabinetView(
    cabinetViewModel: MyCabinetViewModel,
    onDismiss: (Pair<File, ItemInfo>?) -> Unit,
    editCabinetFolder: () -> Unit,
    createCabinetFolder: () -> Unit,
    theme : EStickitColorTheme = getColorManager().stickitTheme.value,
) {
    val downloadResult = cabinetViewModel.downloadResult.value // nullable 값 안전하게 가져오기

    downloadResult?.let { result ->
        when (result) {
            is DownloadResult.Success -> {
                // 다운로드 성공 메시지 팝업
                StickitProductDownloadSuccessDialog(
                    result = result, // 성공 메시지를 보여줌
                    onDismiss = {
                        cabinetViewModel.clearDownloadResult()
                    }
                )
            }

            is DownloadResult.Fail -> {
                // 다운로드 실패 메시지 팝업
                StickitDownloadFailDialog(
                    onDismiss = {
                        cabinetViewModel.clearDownloadResult()
                    }
                )
            }
        }
    }

    // rememberSaveable keeps select mode across configuration changes.
    val selectMode = rememberSaveable { mutableStateOf(false) }

    val onClickFinish = {
        selectMode.value = false
    }

    // Focus is cleared before selection is reset, so select mode starts with nothing focused or
    // checked.
    val onClickSelect = {
        cabinetViewModel.focusItem(null)
        cabinetViewModel.selectAllItems(false)
        selectMode.value = true
    }

    // Only one BackHandler is active. In select mode, back leaves the mode instead of closing the
    // screen.
    if (selectMode.value) {
        BackHandler {
            selectMode.value = false
        }
    } else {
        BackHandler {
            onDismiss(null)
        }
    }

    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()

    CherrypicComposableBase(
        composableFunction = { isResumed, _ ->
            //처음 화면 초기화
            LaunchedEffect(isResumed) {
                if (isResumed) {
                    // With a cabinet selected only its contents are refreshed. Otherwise the
                    // folder list is loaded.
                    if (cabinetViewModel.selectedCabinet.value != null) {
                        // The `!!` relies on selectedCabinet not changing between the null check
                        // and this read.
                        cabinetViewModel.updateCabinetContents(
                            cabinetViewModel.selectedCabinet.value!!,
                            onError,
                            onDisconnected
                        )
                    } else {
                        cabinetViewModel.getCabinetFolder({}, onError, onDisconnected)
                    }
                }
            }

            CherrypicNewSurface {
                Column(modifier = Modifier.fillMaxSize()) {
                    // The header shows only while a cabinet is selected.
                    cabinetViewModel.selectedCabinet.value?.let { folder ->
                        StickitText(
                            text = "${folder.label}만의 스티커",
                            style = MaterialTheme.typography.titleMedium
                        )

                    }

                    CherrypicNavigationBar(
                        modifier = Modifier,
                        title = "보관함",
                        onClickBack = onDismiss,
                        actions = {
                            if (selectMode.value) {
                                // In select mode this button checks or unchecks all items.
                                // Unchecking also clears the focused item.
                                StickitCustomSelectButton(onActivate = {
                                    cabinetViewModel.selectAllItems(true)
                                }, onUnActivate = {
                                    cabinetViewModel.selectAllItems(false)
                                    cabinetViewModel.focusItem(null)
                                }
                                )
                            } else {
                                // Outside select mode this icon enters select mode through
                                // onClickSelect, which resets selection first.
                                IconButton(
                                    modifier = Modifier,
                                    iconResId = "icon_mode_select.png",
                                    hasCircleBox = false,
                                    onClick = {
                                        onClickSelect()
                                    },
                                    contentScale = ContentScale.Crop,
                                    color = ColorUtil.getViewLayerColor(
                                        layer = 1,
                                        theme = theme
                                    )
                                )
                            }
                        }

                    )

                    // Tapping opens folder editing through editCabinetFolder.
                    CherrypicSurface(onClick = { editCabinetFolder() }) {
                        StickitText(
                            text = "~님의 보관함 열기",
                            style = MaterialTheme.typography.titleMedium
                        )
                    }

                    // While loading, the indicator replaces the grid.
                    if (cabinetViewModel.isLoading.value) {
                        // 로딩 중에는 로딩 인디케이터를 표시
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center,
                        ) {
                            StickitCircularIndicator()
                        }
                    } else {
                        // Columns are at least 100dp wide. On a 600dp width, minus 8dp padding on
                        // each side, 584dp remain, which fits 5 columns.
                        LazyVerticalStaggeredGrid(
                            columns = StaggeredGridCells.Adaptive(100.dp),
                            modifier = Modifier.padding(8.dp),
                            contentPadding = PaddingValues(bottom = 64.dp),
                            content = {
                                cabinetViewModel.cabinetItems.value.forEachIndexed { index, file ->
                                    item {
                                        CabinetItemView(
                                            cabinetViewModel = cabinetViewModel,
                                            index = index,
                                            file = file,
                                            selectMode = selectMode,
                                            onDismiss = onDismiss,
                                            onError = onError,
                                            onDisconnected = onDisconnected,
                                            theme = theme
                                        )
                                    }
                                }
                            },
                        )
                    }

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The add button is hidden in add mode and when the cabinet is empty.
                        if (!cabinetViewModel.isAdd && cabinetViewModel.cabinetItems.value.isNotEmpty()) {
                            // Recomputed on each recomposition, so the disabled state tracks the
                            // current checked items.
                            val items = cabinetViewModel.cabinetItems.value.filter { it.checked.value }
                            IconTextButton(
                                modifier = Modifier,
                                shape = MaterialTheme.shapes.small,
                                color = Color.Black,
                                buttonType = ButtonType.ROUND,
                                size = ButtonSize.XLARGE,
                                disabled = items.isEmpty(),
                                iconPath = "icon_add.png",
                                text = "폴더 추가",
                                onClick = {
                                    if (items.isNotEmpty()) {
                                        // Only the first checked item is returned, even when
                                        // several are checked.
                                        onDismiss(
                                            Pair(
                                                first = items.first().file,
                                                second = items.first().itemInfo
                                            )
                                        )
                                    } else {
                                        // Reached only when nothing is checked.
                                        createCabinetFolder()
                                    }
                                }
                            )
                        } else {
                            // The delete button shows only in add mode or on an empty cabinet, and
                            // only while something is selected.
                            if (cabinetViewModel.selectedItems.value.isNotEmpty()) {
                                // After a successful delete the folder list is reloaded, not just
                                // the open cabinet's contents.
                                IconTextButton(
                                    modifier = Modifier,
                                    shape = MaterialTheme.shapes.small,
                                    color = Color.Red,
                                    buttonType = ButtonType.ROUND,
                                    size = ButtonSize.XLARGE,
                                    iconPath = "icon_trashCan.png",
                                    text = "선택 삭제",
                                    onClick = {
                                        cabinetViewModel.deleteItems(
                                            onSuccess = {
                                                cabinetViewModel.getCabinetFolder({},
                                                    onError = onError,
                                                    onDisconnected = onDisconnected
                                                )
                                            },
                                            onError = onError,
                                            onDisconnected = onDisconnected
                                        )
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    )


}
