/*
 * Holds the popup's mode state, permission and visibility states, two view models and its
 * callbacks, and its Content composable forwards them all to AddDecorationView. Content adds only
 * two things of its own: a setMode function built from the same mode state, and a tablet
 * no-gallery-access view passed as noImagePermissionView. Nothing is read or changed here, so what
 * each state drives is decided by AddDecorationView.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.addDecoration

import android.net.Uri

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.widgets.common.view.imagePicker.ImagePickerViewModel
import com.pellavio.cherrypic.widgets.pages.uploadExPage.view.NoGalleryAccessViewTablet
import com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.EModeUploadExAddDecoration
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

class AddDecorationPopupContent(
    private val mode: MutableState<EModeUploadExAddDecoration>,
    private val imagePermission: State<Boolean>,
    private val imageViewModel: ImagePickerViewModel,
    private val cabinetViewModel: MyCabinetViewModel,
    private val selectViewVisibility: State<Boolean>,
    private val submitSticker: (Long) -> Unit,
    private val submitImage: (Uri) -> Unit,
    private val showSelectMode: (Boolean) -> Unit,
    private val showEditFolderPopup: (Boolean) -> Unit,
    private val requestPermission: () -> Unit,
) {
    @Composable
    fun Content() {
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
            setMode = remember(mode) { ModeSetter(mode) },
            noImagePermissionView = {
                NoGalleryAccessViewTablet(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(horizontal = 24.dp, vertical = 16.dp),
                    requestPermission = requestPermission,
                )
            },
        )
    }
}
