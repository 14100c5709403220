/*
 * Shows a canvas thumbnail from raw image bytes held in Compose state, loaded through Glide into a
 * fixed 36dp square.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views.assistant

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.glide.GlideImage

@Composable
fun CanvasThumbnailImage(canvasThumbnail: State<ByteArray?>) {
    val modifier = Modifier
        .size(36.dp)
        .aspectRatio(1f)

    // The state is read inside the imageModel lambda rather than here, so GlideImage gets the
    // bytes current when it asks for them.
    GlideImage(
        imageModel = { canvasThumbnail.value },
        modifier = modifier
    )
}
