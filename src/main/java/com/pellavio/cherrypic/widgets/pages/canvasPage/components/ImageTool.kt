package com.pellavio.cherrypic.widgets.pages.canvasPage.components

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.application.activity.MainActivity
import com.pellavio.cherrypic.widgets.common.view.imagePicker.checkExternalImagePermission
import com.pellavio.cherrypic.widgets.common.view.imagePicker.CherrypicImagePickerPopup
import com.pellavio.cherrypic.utils.compose.getActivity
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibility
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton

@Composable
fun ImageTool(
    onImportImage: (Uri) -> Unit
) {
    // This cast throws if the composable is hosted outside MainActivity. The activity is needed
    // for the permission check below.
    val activity = getActivity() as MainActivity
    val (imagePickerVisible, showImagePicker) = rememberUiVisibility()

    // The popup is part of the composition only while the visibility flag is true. Both dismiss
    // and selection set it back to false, so it never reopens by itself.
    if (imagePickerVisible.value) {
        CherrypicImagePickerPopup(
            maxImages = 1,
            onDismissRequest = { showImagePicker(false) },
            onImageSelected = {
                it.firstOrNull()?.let(onImportImage)
                showImagePicker(false)
            }
        )
    }

    CherrypicNewIconButton(
        iconRes = R.drawable.canvas_page_image_icon,
        iconSize = 20.dp,
        size = 40.dp,
        onClick = {
            checkExternalImagePermission(activity) { showImagePicker(true) }
        },
        tag = "image_tool"
    )
}
