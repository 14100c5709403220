/*
 * Shows a 334 dp wide dialog previewing a special gift: a close button at the top end, a title,
 * and a square picture area. The URL is read from State on each recomposition, so the picture
 * appears once the page sets it, without reopening the dialog. The close button and
 * CherrypicNewDialog receive the same onDismissRequest.
 */
package com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent.page.dialog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.stickitUi.component.button.StickitDialogCloseButton
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.skydoves.landscapist.glide.GlideImage

/**
 * The special gift of the selected month, shown before it is earned. The picture is loaded by the
 * page into [specialRewardPreviewUrl]; while it is null or empty only the frame shows.
 */
@Composable
fun SpecialRewardPreviewDialog(specialRewardPreviewUrl: State<String?>, onDismissRequest: () -> Unit) {
    CherrypicNewDialog(onDismissRequest = onDismissRequest, modifier = Modifier.width(334.dp), tag = "SpecialRewardPreviewDialog") {
        Column(modifier = Modifier.padding(horizontal = 20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // The close button is aligned to the end of a full-width box, so it sits at the right
            // edge above the title.
            Box(modifier = Modifier.fillMaxWidth().padding(top = 10.dp)) {
                StickitDialogCloseButton(modifier = Modifier.align(Alignment.CenterEnd), onDismissRequest = onDismissRequest)
            }
            StickitText(
                text = R.string.check_in_event_sticker,
                color = STICKIT_GRAY0,
                style = ETypographyStickit.newStyle(18.sp, 25.sp, FontWeight(600), TextAlign.Center),
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The square box keeps its size even without a picture, so the dialog does not change
            // height when the image arrives. A null or empty URL skips GlideImage and leaves the
            // box blank.
            Box(modifier = Modifier.fillMaxWidth().aspectRatio(1f)) {
                specialRewardPreviewUrl.value?.takeIf { it.isNotEmpty() }?.let { url ->
                    GlideImage(imageModel = { url }, modifier = Modifier.fillMaxWidth().aspectRatio(1f))
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
