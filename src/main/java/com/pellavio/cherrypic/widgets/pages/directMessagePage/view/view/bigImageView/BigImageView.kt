/*
 * Shows one image at a time from a list of URLs, using a local index that the arrows move. When
 * loading fails, it falls back to the expired-image view. The index resets to the given start
 * whenever the list or the start index changes. The back gesture and the close icon both call
 * close, and download passes the URL currently shown.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.bigImageView

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_GRAY_500
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

/**
 * The full-screen viewer of a message's images, opened at index: close, download of the shown
 * image, and previous/next between the images.
 */
@Composable
fun BigImageView(
    imageList: List<String>,
    index: Int,
    close: () -> Unit,
    singleDownload: (String) -> Unit,
) {
    // Keyed on the list and the start index, so a new list restarts at index instead of keeping a
    // position that may no longer exist.
    var current by remember(imageList, index) { mutableIntStateOf(index) }
    // An index outside the list draws nothing at all, not even the back handler. Examples are 3
    // for a three-item list, or any index into an empty list.
    val url = imageList.getOrNull(current) ?: return
    BackHandler(onBack = close)
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        GlideImage(
            imageModel = { url },
            modifier = Modifier.fillMaxSize(),
            imageOptions = ImageOptions(contentScale = ContentScale.Fit),
            failure = ComposableSingletonsBigImageViewKt.lambda1,
        )
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            CherrypicNewIcon(R.drawable.new_ic_common_close_light_gray, Modifier.cherrypicClickable(onClick = close), size = 24.dp)
            Box(Modifier.weight(1f))
            CherrypicNewIcon(R.drawable.new_ic_common_download, Modifier.cherrypicClickable { singleDownload(url) }, size = 24.dp)
        }
        // The previous arrow shows only from the second image on, and next only before the last
        // image, so current stays within 0..lastIndex. With a single image neither arrow shows.
        if (current > 0) CherrypicNewIcon(
            R.drawable.direct_message_prev, Modifier.align(Alignment.CenterStart).padding(16.dp).cherrypicClickable { current-- }, size = 32.dp
        )
        if (current < imageList.lastIndex) CherrypicNewIcon(
            R.drawable.direct_message_next, Modifier.align(Alignment.CenterEnd).padding(16.dp).cherrypicClickable { current++ }, size = 32.dp
        )
    }
}

/** Shown where an image can't be loaded (expired or gone). */
@Composable
fun FailedImageView() {
    // Icon and text are centred both ways in the whole area the failed image would have filled.
    Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center) {
        CherrypicNewIcon(R.drawable.direct_message_expired_image, size = 48.dp)
        CherrypicNewText(text = R.string.direct_message_expired_image, color = CHERRYPIC_GRAY_500, fontSize = 12f)
    }
}
