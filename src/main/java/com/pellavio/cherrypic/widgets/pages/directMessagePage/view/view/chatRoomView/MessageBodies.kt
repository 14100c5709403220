/*
 * Draws image and canvas message bodies with Glide, each framed by a 2dp border in the color
 * manager's color100 while its menu is open; both use the same failure composable. Gestures go
 * through small handler objects. Taps and long presses are bound when pointer input starts, while
 * the double tap is read from State on every tap, so a changed double-tap action takes effect
 * without restarting detection.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.skydoves.landscapist.glide.GlideImage

/**
 * An image message: its images (urls or decoded bitmaps) in a grid of gridCount columns, framed
 * while the menu is open. A tap reports the tapped image's index, a long press and a double tap
 * go to their handlers.
 */
@Composable
fun ImageMessageBody(
    images: List<Any?>,
    menuVisibility: Boolean,
    gridCount: Int,
    onDoubleTap: State<(() -> Unit)?>?,
    onLongPress: () -> Unit,
    onTap: (Int) -> Unit,
) {
    // The frame goes outside the padding, so the border surrounds the whole grid.
    val frame = if (menuVisibility) Modifier.border(2.dp, getColorManager().color100, RoundedCornerShape(8.dp)) else Modifier
    Column(frame.padding(vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // chunked needs a positive size, so a gridCount below 1 is raised to 1. For example, five
        // images with gridCount 2 give rows [0,1], [2,3] and [4].
        images.chunked(gridCount.coerceAtLeast(1)).forEachIndexed { row, rowImages ->
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                // The flat index is row * gridCount + column; for example, row 1, column 2 with
                // gridCount 3 gives 5, which matches the image's position in images.
                rowImages.forEachIndexed { column, image ->
                    val index = row * gridCount + column
                    // A single image is drawn 200dp wide, and more than one at 96dp each; all
                    // cells are square.
                    Box(
                        Modifier.width(if (images.size == 1) 200.dp else 96.dp).aspectRatio(1f).clip(RoundedCornerShape(8.dp))
                            .pointerInput(index) {
                                // The detector restarts only when index changes, so new tap or
                                // long-press lambdas with the same index are not picked up; the
                                // double tap reads its State when tapped.
                                detectTapGestures(
                                    onDoubleTap = ImageMessageBodyDoubleTap(onDoubleTap),
                                    onLongPress = ImageMessageBodyLongPress(onLongPress),
                                    onTap = ImageMessageBodyIndexTap(onTap, index),
                                )
                            }
                    ) {
                        // The image, whether a url string or a bitmap, goes to Glide unchanged;
                        // failure shows when loading fails.
                        GlideImage(imageModel = ImageMessageBodyImageModel(image), failure = `ComposableSingletons$ChatRoomViewKt`.lambda_5)
                    }
                }
            }
        }
    }
}

/** A canvas message: the drawing sent from the mini canvas, framed while the menu is open. */
@Composable
fun CanvasMessageBody(
    image: Any?,
    menuVisibility: Boolean,
    onDoubleTap: State<(() -> Unit)?>?,
    onTap: () -> Unit,
    onLongPress: () -> Unit = {},
) {
    val frame = if (menuVisibility) Modifier.border(2.dp, getColorManager().color100, RoundedCornerShape(8.dp)) else Modifier
    // A fixed 200dp square. Keyed on Unit, the detector starts once and keeps its first tap and
    // long-press lambdas.
    Box(
        frame.padding(vertical = 8.dp).size(200.dp).clip(RoundedCornerShape(8.dp)).pointerInput(Unit) {
            detectTapGestures(
                onDoubleTap = CanvasMessageBodyDoubleTap(onDoubleTap),
                onLongPress = CanvasMessageBodyLongPress(onLongPress),
                onTap = CanvasMessageBodyTap(onTap),
            )
        }
    ) {
        // The message body is passed to Glide as the image model as it is.
        GlideImage(imageModel = CanvasMessageBodyContent(image), failure = `ComposableSingletons$ChatRoomViewKt`.lambda_5)
    }
}
