/*
 * Draws a horizontal strip of paper thumbnails for the canvas page, with an add button after it.
 * Canvas_Papers builds one CanvasPagePaperItem per Paper from the file "thumbnail" in that paper's
 * folder under canvasPath, and routes taps, deletes and additions back to the caller through
 * callbacks. A long-press drag becomes live reordering only when it starts over the selected
 * paper. While dragging, the drag-drop state shifts the dragged item, reports moves through
 * reorderPaper, and the row auto-scrolls when the drag reaches past its edges. Selection is owned
 * by the caller and read through selectedPaperIndex.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.components

import anse.yeeun.stickit.ui.R
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY80
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_WHITE
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.button.StickitButtonNoStyle
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.reorderable.rememberDragDropState
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.pages.canvasPage.objects.Paper
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Shows the reorderable paper list and the add button. endReorderPaper receives the index the
 * selected paper had when the drag began, not any index reached through later reorderPaper calls.
 */
@Composable
fun Canvas_Papers(
    modifier: Modifier,
    canvasPath: File,
    papers: List<Paper>,
    selectedPaperIndex: State<Int>,
    createPaper: () -> Unit,
    selectPaper: (Int) -> Unit,
    reorderPaper: (from: Int, to: Int) -> Unit,
    endReorderPaper: (newPaperIdx: Int) -> Unit,
    deletePaper: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Holds the running auto-scroll animation, so that drag events start a new scroll only once
    // the previous one has finished.
    var overscrollJob by remember { mutableStateOf<Job?>(null) }
    val dragDropState = rememberDragDropState(axis = Axis.HORIZONTAL, onMove = reorderPaper)
    // Set on each accepted drag start and read only when that drag ends.
    var draggedPaperIndex by remember { mutableStateOf(0) }

    // Reordering is only allowed when the long press starts on the selected paper
    var canReorder by remember { mutableStateOf(false) }

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Bottom,
    ) {
        // With weight(1f, fill = false), the list takes no more than the space left beside the add
        // button, so a long list scrolls instead of pushing the button out of the row.
        LazyRow(
            modifier = Modifier
                .weight(1f, fill = false)
                .pointerInput(dragDropState) {
                    // The hit test compares the press x with each visible item's span, both ends
                    // included. For example, an item at offset 58 with size 54 covers 58..112, so
                    // a press at x = 100 matches it. A press on a shared edge picks the earlier
                    // item through firstOrNull. A press over no item leaves canReorder false.
                    detectDragGesturesAfterLongPress(
                        onDragStart = { offset ->
                            canReorder =
                                dragDropState
                                    .state
                                    .layoutInfo
                                    .visibleItemsInfo
                                    .firstOrNull { item ->
                                        offset.x.toInt() in item.offset..(item.offset + item.size)
                                    }?.let { item ->
                                        item.index == selectedPaperIndex.value
                                    } ?: false

                            if (canReorder) {
                                // The drag-drop state is started only for an accepted drag, so the
                                // onDrag and onDragEnd branches below act only after this has run.
                                dragDropState.onDragStart(offset)
                                draggedPaperIndex = selectedPaperIndex.value
                            }
                        },
                        onDragEnd = {
                            if (canReorder) {
                                // Clears the drag state first, then stops any auto-scroll, and
                                // only then reports the end of the reorder, so the caller acts
                                // after the strip has stopped moving.
                                dragDropState.onDragInterrupted()
                                overscrollJob?.cancel()
                                endReorderPaper(draggedPaperIndex)
                            }
                        },
                        onDrag = { change, offset ->
                            change.consume()
                            if (canReorder) {
                                // The drag offset is always applied, even while an auto-scroll is
                                // still running.
                                dragDropState.onDrag(offset = offset)

                                // While a scroll animation is active, the overscroll check is
                                // skipped for this event.
                                if (overscrollJob?.isActive == true) {
                                    return@detectDragGesturesAfterLongPress
                                }

                                // A nonzero result is animated as a scroll of that many pixels. A
                                // zero result cancels any scroll still running.
                                dragDropState
                                    .checkForOverScroll()
                                    .takeIf { it != 0f }
                                    ?.let {
                                        overscrollJob =
                                            scope.launch {
                                                // Uses the default tween duration with linear
                                                // easing, so each auto-scroll step moves at a
                                                // constant speed.
                                                dragDropState.state.animateScrollBy(
                                                    it,
                                                    tween(easing = LinearEasing)
                                                )
                                            }
                                    }
                                    ?: run { overscrollJob?.cancel() }
                            }
                        }
                    )
                },
            state = dragDropState.state,
            contentPadding = PaddingValues(start = 4.dp, end = 4.dp),
            verticalAlignment = Alignment.Bottom,
        ) {
            // Items are addressed by position only. The remove button is given only to the
            // selected paper and only while more than one paper exists, so the last paper cannot
            // be deleted from here.
            items(papers.size) { paperIdx ->
                CanvasPagePaperItem(
                    modifier = Modifier.graphicsLayer {
                        // Only the item at the dragged position is translated by the displacement.
                        // Every other item keeps a translation of zero.
                        translationX =
                            dragDropState.elementDisplacement
                                ?.takeIf {
                                    paperIdx == dragDropState.currentIndexOfDraggedItem
                                }
                                ?: 0f
                    },
                    selected = (paperIdx == selectedPaperIndex.value),
                    elevation =
                        if (paperIdx == dragDropState.currentIndexOfDraggedItem) 4.dp else 0.dp,
                    thumbnailPath =
                        File(
                            papers[paperIdx].path(canvasPath),
                            "thumbnail"
                        ).path,
                    onSelect = { selectPaper(paperIdx) },
                    onRemove =
                        if (paperIdx == selectedPaperIndex.value && papers.size > 1) deletePaper else null,
                )
            }
        }

        Spacer(
            modifier =
                Modifier.width(4.dp)
        )
        val scope = rememberCoroutineScope()
        // After the caller creates a paper, the list scrolls to the last index of the list as it
        // is currently laid out.
        AddButton {
            createPaper()
            scope.launch {
                dragDropState.state.scrollToItem(dragDropState.state.layoutInfo.totalItemsCount - 1)
            }
        }
    }
}

@Composable
private fun AddButton(onClick: () -> Unit) {
    // onClick runs only when the button reports true to its sound-effect callback.
    StickitButton(
        style = EStyleButtonBase.newStyle(
            backgroundColor = STICKIT_GRAY30,
            contentColor = STICKIT_GRAY90,
            border = BorderStroke(1.dp, color = STICKIT_GRAY80),
            shape = RoundedCornerShape(3.dp),
        ),
        instrumentTag = "addPaperButton",
        onClickWithSoundEffect = { if(it) onClick() },
    ) {
        CherrypicNewIcon(R.drawable.canvas_page_page_add_fg_icon)
    }
}

/**
 * Previews a selected item with its remove button shown.
 */
@Preview
@Composable
private fun Preview() {
    CanvasPagePaperItem(
        modifier = Modifier,
        selected = true,
        thumbnailPath = "",
        onSelect = {},
        onRemove = {},
    )
}

@Composable
private fun CanvasPagePaperItem(
    modifier: Modifier = Modifier,
    selected: Boolean,
    elevation: Dp = 0.dp,
    thumbnailPath: String,
    onSelect: () -> Unit,
    onRemove: (() -> Unit)? = null,
) {
    // The 54dp box holds a 48dp surface aligned bottom-start. The 6dp left free at the top and
    // right gives room for the minus button, which overlaps the top-right corner.
    Box(
        modifier =
            modifier
                .size(54.dp)
                .cherrypicClickable(
                    onClick = onSelect,
                ),
        contentAlignment = Alignment.TopStart,
    ) {
        // A selected item gets a 2dp STICKIT_GRAY30 border, and an unselected one a 1dp
        // STICKIT_GRAY90 border. The shadow shows only when a nonzero elevation is passed, which
        // Canvas_Papers does for the dragged item.
        CherrypicNewSurface(
            modifier = Modifier
                .shadow(elevation = elevation)
                .align(Alignment.BottomStart)
                .size(48.dp),
            shape = RoundedCornerShape(3.dp),
            color = CHERRYPIC_TRUE_WHITE,
            border = BorderStroke(
                width = if (selected) 2.dp else 1.dp,
                color = if (selected) STICKIT_GRAY30 else STICKIT_GRAY90,
            ),
        ) {
            // The failure slot is empty, so a thumbnail that fails to load leaves only the white
            // surface.
            GlideImage(
                imageModel = { thumbnailPath },
                modifier = Modifier.fillMaxSize(),
                imageOptions = ImageOptions(
                    contentScale = ContentScale.Fit
                ),
                failure = {},
            )
        }
        // The button is drawn only when a remove callback is supplied.
        if (onRemove != null)
            StickitCanvasMinusButton(
                modifier = Modifier.align(Alignment.TopEnd),
                onClick = onRemove,
            )
    }
}

/**
 * Round minus button whose colors can be changed through color and fgColor. It reports taps
 * through onClick.
 */
@Composable
fun StickitCanvasMinusButton(
    modifier: Modifier,
    onClick: () -> Unit,
    color: Color = STICKIT_GRAY30,
    fgColor: Color = STICKIT_GRAY100,
) {
    // The tap is forwarded only when the button reports true to its sound-effect callback.
    StickitButtonNoStyle(
        modifier =
            modifier,
        instrumentTag =
            "minusButton",
        onClickWithSoundEffect =
        {
            if (it) {
                onClick()
            }
        },
    ) {
        // The circle is aligned to the top-right of a 24dp box.
        Box(modifier = Modifier.size(24.dp), contentAlignment = Alignment.TopStart) {
            CherrypicNewSurface(
                modifier = Modifier.align(Alignment.TopEnd),
                shape = CircleShape,
                color = color,
            ) {
                // The delete icon is drawn at 10dp by 18dp and tinted with fgColor.
                CherrypicNewIcon(
                    iconRes = R.drawable.canvas_page_page_delete_fg_icon,
                    iconWidth = 10.dp,
                    iconHeight = 18.dp,
                    colorFilter = fgColor,
                )
            }
        }
    }
}
