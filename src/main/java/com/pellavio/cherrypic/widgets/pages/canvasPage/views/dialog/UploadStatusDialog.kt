/*
 * Shows a fixed-width upload dialog with a logo, a progress bar driven by uploadProgress and an
 * uploading label, stacked and centered. The caller recomposes it with new progress values and
 * decides when to remove it.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.stickitUi.component.dialog.StickitAdDialog
import com.pellavio.cherrypic.stickitUi.component.logo.StickitLogo
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * uploadProgress is a fraction from 0f to 1f, and tag is passed unchanged to StickitAdDialog.
 */
@Composable
fun UploadStatusDialog(
    uploadProgress: Float,
    tag: String
) {
    // The color manager supplies the bar's fill color, while the track uses the fixed gray.
    val colorManager = getColorManager()

    // The dismiss handler is empty, so this composable reacts to no dismiss request, and closing
    // is left to whoever stops showing it.
    StickitAdDialog(
        onDismiss = {},
        modifier = Modifier
            .width(334.dp),
        tag = tag
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Spacers of 50, 25, 10 and 45 dp add up to 130 dp of vertical gaps around the logo,
            // bar and text.
            Spacer(modifier = Modifier.height(50.dp))
            StickitLogo(
                size = DpSize(
                    width = 90.dp,
                    height = 40.dp
                )
            )
            Spacer(modifier = Modifier.height(25.dp))
            // The filled length is progress times 207 dp, so 0.4f fills about 82.8 dp, and
            // Material clamps values outside 0f to 1f.
            LinearProgressIndicator(
                progress = uploadProgress,
                modifier = Modifier.size(width = 207.dp, height = 6.dp),
                color = colorManager.color0,
                backgroundColor = STICKIT_GRAY90
            )
            Spacer(modifier = Modifier.height(10.dp))
            StickitText(
                R.string.canvas_page_upload_status_dialog_uploading,
                style = ETypographyStickit.newStyle(
                    12.sp,
                    18.sp,
                    FontWeight(500),
                    TextAlign.Center
                ),
                color = STICKIT_GRAY0
            )
            Spacer(modifier = Modifier.height(45.dp))
        }
    }
}

@Preview
@Composable
fun UploadStatusDialogPreview() {
    CherrypicTheme {
        // Previews the bar at 40 percent filled.
        UploadStatusDialog(
            uploadProgress = 0.4f,
            tag = ""
        )
    }
}
