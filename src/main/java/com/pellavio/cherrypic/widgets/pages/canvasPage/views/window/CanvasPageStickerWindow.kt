/*
 * Shows a dropdown panel with a canvas's item drafts as a horizontally scrolling row of
 * thumbnails, followed by an add control. StickerWindow finds each draft's thumbnail file under
 * the canvas folder and passes the path to CanvasPageStickerItem. That item's minus button removes
 * the draft by its list index through deleteItemDraft. AddButton forwards accepted clicks to
 * onClickAdd. While addingProductState is true, the add button is replaced by an empty bordered
 * surface styled the same way.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views.window

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY80
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.stickitUi.component.item.StickitProductThumbnailWithTransparency
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.dropsownMenuItem.CherrypicNewNewDropdownMenu
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewDebugText
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.StickitCanvasMinusButton
import java.io.File

/**
 * Reads expanded and addingProductState through State, so it recomposes when either changes. Each
 * entry in itemDrafts is used as a folder name under canvasPath/item_drafts.
 */
@Composable
fun StickerWindow(
    expanded: State<Boolean>,
    onDismissRequest: () -> Unit,
    itemDrafts: List<String>,
    canvasPath: File,
    deleteItemDraft: (Int) -> Unit,
    addStickerEnabled: Boolean,
    onClickAdd: () -> Unit,
    addingProductState: State<Boolean>,
) {
    CherrypicNewNewDropdownMenu(
        expanded = expanded.value,
        onDismissRequest = onDismissRequest
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(modifier = Modifier.width(10.dp))
            // weight(1f, fill = false) lets this row shrink so the trailing spacers and add
            // control stay on screen, and horizontalScroll lets the thumbnails scroll when they
            // overflow. The row is still at least 200dp wide.
            Row(
                modifier = Modifier
                    .horizontalScroll(rememberScrollState())
                    .weight(1f, fill = false)
                    .widthIn(min = 200.dp)
                    .padding(PaddingValues(top = 4.dp, bottom = 10.dp)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom,
            ) {
                // The index sent to deleteItemDraft is the draft's position in itemDrafts at
                // composition time. Duplicate names still produce separate items with their own
                // indices.
                itemDrafts.forEachIndexed { index, it ->
                    // Prefer the .webp thumbnail, otherwise use the one without extension
                    val thumbnailFile = File(
                        canvasPath, "item_drafts/${it}/thumbnail.webp"
                    )
                    val fallbackThumbnail = File(canvasPath, "item_drafts/${it}/thumbnail")
                    // The file check runs on every recomposition. For draft "a",
                    // canvasPath/item_drafts/a/thumbnail.webp is used if it exists. Otherwise
                    // canvasPath/item_drafts/a/thumbnail is used, whether or not that file exists.
                    val thumbnail = if (thumbnailFile.exists()) {
                        thumbnailFile.path
                    } else {
                        fallbackThumbnail.path
                    }
                    CanvasPageStickerItem(thumbnail, index) {
                        deleteItemDraft(index)
                    }
                }
            }
            Spacer(modifier = Modifier.width(10.dp))
            // The placeholder surface has empty content and no click handling, so the add action
            // cannot be triggered while this state is true.
            if (!addingProductState.value) {
                AddButton(addStickerEnabled) { onClickAdd() }
            } else {
                CherrypicNewSurface(
                    shape = RoundedCornerShape(3.dp),
                    border = BorderStroke(1.dp, STICKIT_GRAY80),
                    content = {},
                    backgroundColor = STICKIT_GRAY90
                )
            }
            Spacer(modifier = Modifier.width(10.dp))
        }
    }
}

@Composable
private fun AddButton(
    enabled: Boolean,
    onClick: () -> Unit,
) {
    StickitButton(
        testTag = "addPaperButton",
        onClick = { if (it) onClick() },
        style = EStyleButtonBase.newStyle(
            contentColor = STICKIT_GRAY30,
            backgroundColor = STICKIT_GRAY90,
            border = BorderStroke(1.dp, STICKIT_GRAY80),
            shape = RoundedCornerShape(3.dp),
        ),
        enabled = enabled,
        content = {},
    )
}

@Composable
private fun CanvasPageStickerItem(
    thumbnail: Any,
    index: Int,
    onRemove: (() -> Unit)? = null,
) {
    // The box is 53dp and the 48dp thumbnail sits at its bottom start. This leaves 5dp at the top
    // and end for the minus button to overlap at the top end.
    Box(
        modifier = Modifier.size(53.dp),
    ) {
        StickitProductThumbnailWithTransparency(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .size(48.dp),
            itemThumbnail = thumbnail,
            border = BorderStroke(1.dp, STICKIT_GRAY90),
            shape = RoundedCornerShape(3.dp)
        )
        // Items without onRemove show no minus button. Here StickerWindow always passes one.
        if (onRemove != null) {
            StickitCanvasMinusButton(
                modifier = Modifier.align(Alignment.TopEnd),
                onClick = onRemove
            )
        }
        // With no alignment set, the debug index is drawn at the box's top start, over the
        // thumbnail.
        CherrypicNewDebugText(text = index.toString())
    }
}
