/*
 * Renders the canvas page's layer list as the content of a lazy list, with one 56dp row per layer
 * index. Each row takes its vertical offset from ItemTranslationYBlock and its shadow from the
 * drag state. It is highlighted when its index matches selectedLayerIndex. The row holds a
 * visibility toggle and a thumbnail item with sticker and lock badges. Click handlers are
 * remembered action objects, so they are not rebuilt on every recomposition.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R

import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.reorderable.DragDropState
import com.pellavio.cherrypic.widgets.pages.canvasPage.objects.Layer

import java.io.File

/**
 * Implements (LazyListScope) -> Unit, so an instance can be passed directly wherever a lazy list
 * content lambda is expected.
 */
internal class LayerListContent(
    private val layers: List<Layer>,
    private val dragDropState: DragDropState,
    private val selectedLayerIndex: State<Int>,
    private val onToggleLayer: ((Int) -> Unit)?,
    private val paperPath: File,
    private val onSetting: ((Boolean?) -> Unit)?,
    private val onSelectLayer: (Int) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        // Each row reads dragDropState.currentIndexOfDraggedItem and selectedLayerIndex.value.
        // Only the row whose index equals the dragged index gets a 4dp shadow, and only the
        // selected one gets the GRAY90 background.
        lazyColumn.items(
            layers.size
        ) { i ->
            layers.getOrNull(i)?.let { layer ->
                Row(
                    modifier = Modifier
                        .graphicsLayer(
                            ItemTranslationYBlock(dragDropState, i)
                        )
                        .shadow(
                            elevation = if (i == dragDropState.currentIndexOfDraggedItem) 4.dp else 0.dp
                        )
                        .height(56.dp)
                        .background(if (i == selectedLayerIndex.value) STICKIT_GRAY90 else Color.Transparent),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(8.dp))
                    // The box is checked when the layer is not hidden. The action is remembered
                    // with keys onToggleLayer and i, so a new one is built only when either key
                    // changes.
                    LayerCheckButton(
                        onClick = remember(onToggleLayer, i) {
                            ToggleLayerAction(onToggleLayer, i)
                        },
                        tag = "toggle_layer",
                        isChecked = !layer.hidden,
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    // The thumbnail is the file named "thumbnail" under layer.path(paperPath), for
                    // example ".../layerA" becomes ".../layerA/thumbnail". If path returns null,
                    // imagePath is null.
                    CanvasPageLayerItem(
                        imagePath = layer.path(paperPath)
                            ?.let { File(it, "thumbnail") }
                            ?.path,
                        isSelected = i == selectedLayerIndex.value,
                        onClick = remember(i, selectedLayerIndex, onSetting, onSelectLayer) {
                            // The key is the State holder rather than its value, so changing the
                            // selection alone does not create a new action.
                            SelectLayerAction(i, selectedLayerIndex, onSetting, onSelectLayer)
                        },
                        optionalContent = {
                            if (layer.itemInfo != null) {
                                // Drawn only for layers whose itemInfo is non-null. The two
                                // sticker icons share one top-start box, so the GRAY30 one is
                                // drawn over the GRAY100 one.
                                Box(
                                    modifier = Modifier.align(Alignment.TopStart),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    CherrypicNewIcon(
                                        iconRes = R.drawable.my_page_stats_sticker_layer1,
                                        iconSize = 14.dp,
                                        size = 24.dp,
                                        tintColor = STICKIT_GRAY100,
                                    )
                                    CherrypicNewIcon(
                                        iconRes = R.drawable.my_page_stats_sticker_layer2,
                                        iconSize = 14.dp,
                                        size = 24.dp,
                                        tintColor = STICKIT_GRAY30,
                                    )
                                }
                            }
                            if (layer.lock) {
                                // Drawn only for locked layers, pinned to the bottom-end corner of
                                // the item.
                                CherrypicNewIcon(
                                    iconRes = R.drawable.canvas_page_lock_tool_icon,
                                    modifier = Modifier.align(Alignment.BottomEnd),
                                    iconSize = 12.dp,
                                    size = 24.dp,
                                )
                            }
                        }
                    )
                    // Matches the leading 8dp spacer, so the row content is padded equally on both
                    // sides.
                    Spacer(modifier = Modifier.width(8.dp))
                }
            } ?: Box(modifier = Modifier.size(56.dp))
        }
    }
}
