/*
 * Draws the upload progress panel: a centered, full-width column with a logo, a fixed-size linear
 * progress bar and an empty styled text, separated by fixed spacers. The bar reads the shared
 * progress state, so each write to it, such as the 0.1 steps made by animateUploadProgress,
 * recomposes this content and moves the bar.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManager
import com.pellavio.cherrypic.stickitUi.component.logo.StickitLogo
import com.pellavio.cherrypic.widgets.common.component.text.StickitEmptyText

@Composable
internal fun UploadProgressContent(
    uploadProgress: MutableState<Float>,
    colorManager: CherrypicColorManager
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(50.dp))
        StickitLogo(size = DpSize(90.dp, 40.dp))
        Spacer(Modifier.height(25.dp))
        // Progress is a fraction of the 207 dp width, so a value of 0.3 fills about 62 dp; the
        // fill uses the color manager's color0 over a fixed gray track.
        LinearProgressIndicator(
            progress = uploadProgress.value,
            modifier = Modifier.size(207.dp, 6.dp),
            color = colorManager.color0,
            backgroundColor = STICKIT_GRAY90
        )
        Spacer(Modifier.height(10.dp))
        StickitEmptyText(
            style = ETypographyStickit.newStyle(
                fontSize = 12.sp,
                lineHeight = 18.sp,
                fontWeight = FontWeight(500),
                textAlign = TextAlign.Center
            )
        )
        // Bottom spacer; together with the others, the fixed vertical spacing adds up to 50 + 25 +
        // 10 + 45 = 130 dp.
        Spacer(Modifier.height(45.dp))
    }
}
