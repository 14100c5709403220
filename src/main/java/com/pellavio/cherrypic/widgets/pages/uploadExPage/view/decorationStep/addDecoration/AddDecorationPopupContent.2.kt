/*
 * Builds the add-decoration popup by passing its state and callbacks into AddDecorationView,
 * renaming them to that view's parameter names. It creates only two values of its own: a mode
 * setter that writes into the caller's mode state, and an AddDecorationRequestContent built from
 * requestPermission and dirty.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.addDecoration

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import com.pellavio.cherrypic.widgets.common.view.imagePicker.ImagePickerViewModel
import com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.EModeUploadExAddDecoration
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

/**
 * The caller owns mode, and the view both reads it and writes it through setMode, so any mode
 * change made in the view lands in the caller's MutableState.
 */
@Composable
internal fun AddDecorationPopupContent(
    mode: MutableState<EModeUploadExAddDecoration>,
    imagePermission: State<Boolean>,
    imageViewModel: ImagePickerViewModel,
    cabinetViewModel: MyCabinetViewModel,
    selectViewVisibility: State<Boolean>,
    submitSticker: (stickerId: Long) -> Unit,
    submitImage: (uri: Uri) -> Unit,
    showSelectMode: (value: Boolean) -> Unit,
    showEditFolderPopup: (value: Boolean) -> Unit,
    dirty: Int,
    requestPermission: () -> Unit,
) {
    // 모드 변경 콜백은 mode 가 바뀔 때만 다시 생성
    val setMode: (EModeUploadExAddDecoration) -> Unit = remember(mode) { { mode.value = it } }

    // dirty reaches the view only through the request content object, which is built anew on every
    // recomposition, unlike setMode.
    AddDecorationView(
        mode = mode,
        imagePermission = imagePermission,
        imageViewModel = imageViewModel,
        cabinetViewModel = cabinetViewModel,
        selectViewVisibility = selectViewVisibility,
        onSelectSticker = submitSticker,
        onSelectImage = submitImage,
        showSelectViewVisibility = showSelectMode,
        showEditFolderPopup = showEditFolderPopup,
        setMode = setMode,
        requestContent = AddDecorationRequestContent(
            requestPermission = requestPermission,
            dirty = dirty
        )
    )
}
