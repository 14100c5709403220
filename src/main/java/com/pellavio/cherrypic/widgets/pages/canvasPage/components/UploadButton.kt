package com.pellavio.cherrypic.widgets.pages.canvasPage.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.data.theme.color.STICKIT_WHITE
import com.pellavio.cherrypic.data.theme.pretendardFamily
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/** The label style of the canvas's icon and upload buttons. */
val STICKIT_ICON_LABEL_TEXTSTYLE = TextStyle(fontFamily = pretendardFamily, fontWeight = FontWeight.SemiBold, fontSize = 14.sp, lineHeight = 20.sp)

/** This text in the given style and colour. */
@Composable
fun String.Text(style: TextStyle, color: Color) = StickitText(text = this, style = style, color = color)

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
