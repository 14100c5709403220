/*
 * Shows a picker for adding a decoration, either a cabinet sticker reported as a product id or a
 * gallery image reported as a Uri. On tablets it is a fixed-width dialog; otherwise it is a bottom
 * sheet at 80% of the screen height. AddDecorationPopup holds the shared state: the cabinet view
 * model, the saved mode, and the visibility of the selection overlay and the edit-folder popup. It
 * passes that state down to AddDecorationView, which draws the header, the mode switch and the
 * body for the current mode. Changes come back up only through the callbacks it receives.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.addDecoration

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import anse.yeeun.stickit.ui.R as StickitUiR
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.models.vo.product.download.DownloadResult
import com.pellavio.cherrypic.stickitUi.view.lowStorage.failDialog.StickitDownloadFailDialog
import com.pellavio.cherrypic.stickitUi.view.product.download.StickitProductDownloadSuccessDialog
import com.pellavio.cherrypic.stickitUi.view.product.folder.StickitEditFolderComposable
import com.pellavio.cherrypic.utils.compose.calculateGrid
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibility
import com.pellavio.cherrypic.widgets.common.component.bottomSheet.CherrypicNewBottomSheet
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.pullRefreshIndicator.CherrypicNewPullRefreshIndicator
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.common.function.LifecycleEffect
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.common.view.cabinetPicker.CherrypicCabinetPicker
import com.pellavio.cherrypic.widgets.common.view.imagePicker.CherrypicImagePicker
import com.pellavio.cherrypic.widgets.common.view.imagePicker.ImagePickerViewModel
import com.pellavio.cherrypic.widgets.pages.CherrypicComposableBase
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton
import com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep.StickitSegmentedButtons
import com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.EModeUploadExAddDecoration
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.getMyCabinetViewModel

/**
 * Back press, the dialog and the sheet all close the popup through onDismissRequest. A pick leaves
 * through submitSticker or submitImage, and nothing here calls onDismissRequest after a pick, so
 * any closing is up to the caller.
 */
@Composable
internal fun AddDecorationPopup(
    onDismissRequest: () -> Unit,
    imageViewModel: ImagePickerViewModel,
    submitSticker: (Long) -> Unit,
    submitImage: (Uri) -> Unit,
    imagePermission: State<Boolean>,
    requestPermission: () -> Unit
) = CherrypicComposableBase { isInit, _ ->
    BackHandler { onDismissRequest() }

    // These handlers are read once here and given to the initial load; AddDecorationView reads its
    // own pair for the picker and pull-to-refresh.
    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()
    // This single view model instance is shared by the edit-folder popup, the download dialogs and
    // both layouts, so a change made by one is seen by all of them.
    val cabinetViewModel = getMyCabinetViewModel()
    
    // Showing the selection overlay drops the cabinet's focused item; hiding it also clears the
    // selection, so the two always change together.
    val (selectViewVisibility, showSelectMode) = rememberUiVisibility(
        onHide = ResetCabinetSelection(cabinetViewModel),
        onShow = ClearCabinetFocus(cabinetViewModel),
    )
    
    // The cabinet picker's onFolderEdit opens this popup and its own dismiss closes it. Its 820 by
    // 640 dp size is the same on phones and tablets.
    val (editFolderVisible, showEditFolderPopup) = rememberUiVisibility()
    if (editFolderVisible.value) {
        StickitEditFolderComposable(
            onDismissRequest = { showEditFolderPopup(false) },
            viewModel = cabinetViewModel,
            size = DpSize(820.dp, 640.dp),
        )
    }

    // A null result shows nothing. Success and Fail each get their own dialog, and any other
    // subtype falls to the empty branch. A dialog stays composed for as long as downloadResult
    // holds that value.
    cabinetViewModel.downloadResult.value?.let { downloadResult ->
        when (downloadResult) {
            is DownloadResult.Success -> {
                StickitProductDownloadSuccessDialog(
                    downloadResult = downloadResult,
                    onDismissRequest = ClearDownloadResultFirst(cabinetViewModel),
                )
            }
            is DownloadResult.Fail -> {
                StickitDownloadFailDialog(
                    onDismissRequest = ClearDownloadResultSecond(cabinetViewModel),
                )
            }
            else -> Unit
        }
    }
    // The cabinet's grid and folders load while the popup's first pass is not yet initialised.
    LaunchedEffect(isInit) {
        // The effect is keyed on isInit, so it restarts each time the flag changes, and the
        // current flag is passed into the action.
        InitialLoadAction(isInit, cabinetViewModel, onError, onDisconnected).load()
    }

    // rememberSaveable keeps the chosen tab across configuration changes and process recreation; a
    // fresh popup starts in sticker mode.
    val mode = rememberSaveable { mutableStateOf(EModeUploadExAddDecoration.STICKER_MODE) }
    
    // Both branches pass identical arguments to AddDecorationView, so a change to one call must be
    // made to the other as well. Only the container and its size differ, and both use the same
    // surfaceId.
    if (isTablet()) {
        CherrypicNewDialog(
            onDismissRequest = onDismissRequest,
            modifier = Modifier.width(820.dp),
            surfaceId = "uploadExViewAddProductPopup",
            containerColor = STICKIT_GRAY100,
        ) {
            AddDecorationView(
                mode = mode,
                imagePermission = imagePermission,
                imageViewModel = imageViewModel,
                cabinetViewModel = cabinetViewModel,
                selectViewVisibility = selectViewVisibility,
                submitSticker = submitSticker,
                submitImage = submitImage,
                showSelectMode = showSelectMode,
                showEditFolderPopup = showEditFolderPopup,
                setMode = { targetMode -> mode.value = targetMode },
                noImagePermissionView = {
                    LaunchedEffect(Unit) { requestPermission() }
                },
            )
        }
    } else {
        // The width fills the screen and the height is capped at 80%; the view inside takes its
        // grid width from this sheet's constraints.
        CherrypicNewBottomSheet(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.8f),
            onDismissRequest = onDismissRequest,
            surfaceId = "uploadExViewAddProductPopup",
            containerColor = STICKIT_GRAY100,
        ) {
            AddDecorationView(
                mode = mode,
                imagePermission = imagePermission,
                imageViewModel = imageViewModel,
                cabinetViewModel = cabinetViewModel,
                selectViewVisibility = selectViewVisibility,
                submitSticker = submitSticker,
                submitImage = submitImage,
                showSelectMode = showSelectMode,
                showEditFolderPopup = showEditFolderPopup,
                setMode = { targetMode -> mode.value = targetMode },
                noImagePermissionView = {
                    LaunchedEffect(Unit) { requestPermission() }
                },
            )
        }
    }
}

/**
 * Stateless: it only reads mode and the overlay visibility, and reports every change through
 * setMode, showSelectMode and showEditFolderPopup. The owner's state is the single source of
 * truth.
 */
@Composable
internal fun AddDecorationView(
    mode: State<EModeUploadExAddDecoration>,
    imagePermission: State<Boolean>,
    imageViewModel: ImagePickerViewModel,
    cabinetViewModel: MyCabinetViewModel,
    selectViewVisibility: State<Boolean>,
    submitSticker: (Long) -> Unit,
    submitImage: (Uri) -> Unit,
    showSelectMode: (Boolean) -> Unit,
    showEditFolderPopup: (Boolean) -> Unit,
    setMode: (EModeUploadExAddDecoration) -> Unit,
    noImagePermissionView: @Composable ColumnScope.() -> Unit,
) {
    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()

    BoxWithConstraints {
        // refreshing is read on every recomposition, so the gesture state follows the view model's
        // flag rather than keeping its own copy.
        val pullRefreshState = rememberPullRefreshState(
            refreshing = cabinetViewModel.refreshing.value,
            onRefresh = AddDecorationPullToRefresh(cabinetViewModel, onError, onDisconnected)
        )

        // pullRefresh sits on the outer Column, so the pull gesture is caught over both the header
        // and the picker content below it.
        Column(modifier = Modifier.pullRefresh(pullRefreshState)) {
            // The Box stacks the header and the selection overlay, so the overlay covers only the
            // header and not the grid.
            Box {
                Column {
                    Spacer(modifier = Modifier.height(24.dp))
                    
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Spacer(modifier = Modifier.width(24.dp))
                        CherrypicNewIcon(
                            image = StickitUiR.drawable.my_page_stats_sticker_layer2,
                            size = 24.dp,
                            padding = 40.dp,
                            tintColor = STICKIT_GRAY30,
                        )
                    
                        StickitText(
                            text = R.string.upload_ex_add_decoration_view_mode_sticker,
                            color = STICKIT_GRAY0,
                            style = ETypographyStickit.newStyle(24.sp, 32.sp, FontWeight(600), TextAlign.Start),
                        )
                        Spacer(modifier = Modifier.weight(1F))
                        // The edit button appears only in sticker mode, and tapping it opens the
                        // cabinet selection overlay.
                        if (mode.value == EModeUploadExAddDecoration.STICKER_MODE) {
                            CherrypicNewIconButton(
                                iconSize = 24.dp,
                                iconRes = StickitUiR.drawable.my_page_edit_icon,
                                size = 18.dp,
                                tintColor = STICKIT_GRAY30,
                                onClick = { showSelectMode(true) },
                            )
                        }
                        Spacer(modifier = Modifier.width(18.dp))
                    }

                    Spacer(modifier = Modifier.height(12.dp))
                    // The segments come from values(), so every enum constant gets a button. A
                    // constant with no branch below shows an empty body through the else case.
                    StickitSegmentedButtons(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        entryArray = EModeUploadExAddDecoration.values(),
                        itemState = mode,
                        onClick = { targetMode -> setMode(targetMode) },
                    )
                    Spacer(modifier = Modifier.height(22.dp))
                }
                // The surface is 90% opaque, and its empty click handler consumes taps, so the
                // mode switch and edit button cannot be used while selecting.
                if (selectViewVisibility.value) {
                    CherrypicNewSurface(
                        modifier = Modifier
                            .matchParentSize()
                            .cherrypicClickable {
                                // Block Gesture
                            },
                        containerColor = STICKIT_GRAY100.copy(alpha = 0.9f),
                    )
                }
            }
            
            // The columns are derived from the constrained width minus 21 dp on each side. For
            // example, a maxWidth of 820 dp leaves 778 dp for calculateGrid, with items capped at
            // 160 dp and spaced 10 dp apart.
            val horizontalMargins = 21.dp
            val interval = 10.dp
            val gridCount = calculateGrid(
                fullWidth = this@BoxWithConstraints.maxWidth - horizontalMargins - horizontalMargins,
                itemMaxWidth = 160.dp,
                padding = 0.dp,
                spacing = interval
            )
            
            when (mode.value) {
                EModeUploadExAddDecoration.STICKER_MODE -> {
                    // addSticker ignores its first argument and forwards only the product id to
                    // submitSticker.
                    CherrypicCabinetPicker(
                        cabinetViewModel = cabinetViewModel,
                        selectViewVisibility = selectViewVisibility,
                        gridItemValue = gridCount,
                        showSelectMode = showSelectMode,
                        onError = onError,
                        onDisconnected = onDisconnected,
                        onFolderEdit = { showEditFolderPopup(true) },
                        addSticker = { _, productId -> submitSticker(productId) },
                        backgroundIsDark = false,
                    )
                }
                
                EModeUploadExAddDecoration.GALLERY_MODE -> {
                    // Without permission, the caller's noImagePermissionView runs instead. The
                    // popup's version requests permission once each time it enters composition and
                    // draws nothing, so the body stays empty until permission is granted.
                    if (imagePermission.value) {
                        // This resume hook exists only while the gallery is shown with permission,
                        // so returning to the app in sticker mode never calls
                        // rememberSelectedImageUri.
                        LifecycleEffect(
                            onResume = { imageViewModel.rememberSelectedImageUri() }
                        )

                        // The gallery does not use the computed gridCount; it uses a fixed 6
                        // columns on tablets and 3 otherwise.
                        CherrypicImagePicker(
                            imageViewModel,
                            emptyList(),
                            50,
                            onImageSelected = submitImage,
                            onResultUriChanged = null,
                            color = STICKIT_GRAY100.toArgb(),
                            gridCount = if (isTablet()) 6 else 3,
                        )
                    } else {
                        noImagePermissionView()
                    }
                }

                else -> {}
            }
        }

        // The indicator is composed only while refreshing, and because it comes after the Column
        // it is drawn on top of it.
        if (cabinetViewModel.refreshing.value) {
            CherrypicNewPullRefreshIndicator(
                refreshing = cabinetViewModel.refreshing,
                state = pullRefreshState,
            )
        }
    }
}
