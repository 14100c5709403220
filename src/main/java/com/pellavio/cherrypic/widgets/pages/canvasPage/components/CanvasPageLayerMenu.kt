/*
 * Builds the selected layer's settings panel in two layouts that share the same pieces. Each
 * layout puts the action buttons first and the opacity control under them. LayerMenuItems emits
 * its buttons straight into the caller's layout, so they stack in the tablet column and sit side
 * by side in the mobile row. Every enabled flag comes from the caller, and each click goes
 * straight back to its callback.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Slider
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY70
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * The settings of the selected layer: lock, merge down, duplicate, register as a sticker, delete
 * and its opacity. Actions the layer can't take are shown disabled. The tablet form is a column
 * beside the canvas.
 */
@Composable
fun CanvasPageLayerMenuTablet(
    modifier: Modifier = Modifier,
    onClickLock: () -> Unit,
    layerIsLock: Boolean,
    onClickMergeDown: () -> Unit,
    canMerge: Boolean,
    onClickDuplicate: () -> Unit,
    canDuplicate: Boolean,
    onClickStickerAdd: () -> Unit,
    canDelete: Boolean,
    onClickDelete: () -> Unit,
    opacity: Float,
    canChangeOpacity: Boolean,
    onOpacityChanged: (Float) -> Unit,
    onSaveOpacity: () -> Unit,
) {
    // The side panel has a fixed width of 240 dp. The passed modifier is applied first, then the
    // width and padding.
    Column(modifier = modifier.width(240.dp).padding(8.dp)) {
        StickitText(R.string.canvas_page_layer_menu_title, style = ETypographyStickit.TITLE_SMALL.style(), color = STICKIT_GRAY0)
        LayerMenuItems(onClickLock, layerIsLock, onClickMergeDown, canMerge, onClickDuplicate, canDuplicate, onClickStickerAdd, canDelete, onClickDelete)
        LayerOpacity(opacity, canChangeOpacity, onOpacityChanged, onSaveOpacity)
    }
}

/** The phone form of the layer menu: the same items in rows across the bottom of the screen. */
@Composable
fun CanvasPageLayerMenuMobile(
    modifier: Modifier = Modifier,
    onClickLock: () -> Unit,
    layerIsLock: Boolean,
    onClickMergeDown: () -> Unit,
    canMerge: Boolean,
    onClickDuplicate: () -> Unit,
    canDuplicate: Boolean,
    onClickStickerAdd: () -> Unit,
    canDelete: Boolean,
    onClickDelete: () -> Unit,
    opacity: Float,
    canChangeOpacity: Boolean,
    onOpacityChanged: (Float) -> Unit,
    onSaveOpacity: () -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth().padding(8.dp)) {
        // SpaceBetween spreads the items across the row. The title that the tablet form shows is
        // left out here.
        Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            LayerMenuItems(onClickLock, layerIsLock, onClickMergeDown, canMerge, onClickDuplicate, canDuplicate, onClickStickerAdd, canDelete, onClickDelete)
        }
        LayerOpacity(opacity, canChangeOpacity, onOpacityChanged, onSaveOpacity)
    }
}

/**
 * Emits five MenuItem buttons with no layout of its own, so the parent sets their direction. Lock
 * is always enabled, and its label switches between lock and unlock with layerIsLock. The sticker
 * entry is enabled only while the layer is unlocked. Merge, duplicate and delete each follow their
 * own flag.
 */
@Composable
private fun LayerMenuItems(
    onClickLock: () -> Unit,
    layerIsLock: Boolean,
    onClickMergeDown: () -> Unit,
    canMerge: Boolean,
    onClickDuplicate: () -> Unit,
    canDuplicate: Boolean,
    onClickStickerAdd: () -> Unit,
    canDelete: Boolean,
    onClickDelete: () -> Unit,
) {
    MenuItem(if (layerIsLock) R.string.canvas_page_layer_menu_unlock else R.string.canvas_page_layer_menu_lock, "layer_menu_lock", true, onClickLock)
    MenuItem(R.string.canvas_page_layer_menu_merge, "layer_menu_merge", canMerge, onClickMergeDown)
    MenuItem(R.string.canvas_page_layer_menu_duplicate, "layer_menu_duplicate", canDuplicate, onClickDuplicate)
    MenuItem(R.string.canvas_page_layer_menu_register_sticker_mode, "layer_menu_sticker", !layerIsLock, onClickStickerAdd)
    MenuItem(R.string.canvas_page_layer_menu_delete, "layer_menu_delete", canDelete, onClickDelete)
}

/**
 * The label and the slider for the layer's opacity are greyed out and disabled together when
 * canChangeOpacity is false.
 */
@Composable
private fun LayerOpacity(opacity: Float, canChangeOpacity: Boolean, onOpacityChanged: (Float) -> Unit, onSaveOpacity: () -> Unit) {
    StickitText(R.string.canvas_page_layer_menu_alpha, style = ETypographyStickit.Body2.style(), color = if (canChangeOpacity) STICKIT_GRAY0 else STICKIT_GRAY70)
    // opacity is clamped to 0..1, which is the slider's default range, so a value such as 1.2
    // shows as a full track. onOpacityChanged fires on every drag step, while onSaveOpacity runs
    // once when the drag or tap ends.
    Slider(
        value = opacity.coerceIn(0f, 1f),
        onValueChange = onOpacityChanged,
        onValueChangeFinished = onSaveOpacity,
        enabled = canChangeOpacity,
        modifier = Modifier.testTag("layer_menu_opacity"),
    )
}

/** One text action of the canvas menus, greyed out and inert when disabled. */
@Composable
internal fun MenuItem(@StringRes text: Int, tag: String, enabled: Boolean, onClick: () -> Unit) {
    // TextButton ignores clicks while enabled is false, and the test tag gives tests a handle on
    // each item.
    TextButton(onClick = onClick, enabled = enabled, modifier = Modifier.testTag(tag)) {
        // The text colour follows the same flag: GRAY0 when enabled, GRAY70 when not.
        StickitText(text, style = ETypographyStickit.Body2.style(), color = if (enabled) STICKIT_GRAY0 else STICKIT_GRAY70)
    }
}
