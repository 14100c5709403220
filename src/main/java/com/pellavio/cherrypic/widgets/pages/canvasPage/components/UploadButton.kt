package com.pellavio.cherrypic.widgets.pages.canvasPage.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview

import com.pellavio.cherrypic.data.theme.color.STICKIT_WHITE
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton

/**
 * 업로드 버튼
 * - enabled: Whether the upload button should be enabled.
 * - upload: Function to call when the upload button is clicked.
 * */
@Composable
fun Canvas_UploadButton(
    enabled: State<Boolean>,
    upload: () -> Unit
) {
    // The click lambda is remembered per upload, so recomposition reuses it until upload changes.
    StickitButton(
        onClick = remember(upload) {
            { if (it) upload() }
        },
        enabled = enabled.value,
        colors = stickitPrimaryStyleButton(),
        key = "canvas_uplaod_button",
        content = {
            "기기에 업로드".Text(
                STICKIT_ICON_LABEL_TEXTSTYLE,
                STICKIT_WHITE
            )
        }
    )
}

@Preview
@Composable
fun Canvas_UploadButton_Previews() {
    // Remembered state keeps the preview enabled across recompositions.
    val isUploadable = remember {
        mutableStateOf(true)
    }

    Canvas_UploadButton(
        enabled = isUploadable,
        upload = {},
    )
}
