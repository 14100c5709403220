/*
 * Builds the tablet layer menu from caller-supplied states and the view model. Each State is read
 * through .value, so the menu recomposes when any of them changes. Lock, merge, duplicate and
 * delete buttons each get an action that queues a work on the view model, while opacity changes
 * and saves go back through the caller's onChangeOpacity and onSaveOpacity.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.pellavio.cherrypic.widgets.pages.canvasPage.components.CanvasPageLayerMenuTablet

/**
 * The view model actions are built anew on every recomposition; only StickerAddAction is
 * remembered, keyed on onClickStickerAdd, so a new callback replaces it. The slider shows
 * opacityDelegate.floatValue.
 */
@Composable
internal fun LayerMenuContent(
    isLocked: State<Boolean>,
    canMerge: State<Boolean>,
    canDuplicate: State<Boolean>,
    onClickStickerAdd: () -> Unit,
    canDelete: State<Boolean>,
    canChangeOpacity: State<Boolean>,
    onChangeOpacity: (Float) -> Unit,
    onSaveOpacity: () -> Unit,
    canvasViewModel: CanvasViewModel,
    opacityDelegate: MutableFloatState,
) = CanvasPageLayerMenuTablet(
    modifier = Modifier
        .fillMaxWidth(),
    layerIsLock = isLocked.value,
    onClickLock = ToggleLayerLockAction(canvasViewModel),
    canMerge = canMerge.value,
    onClickMergeDown = MergeLayerAction(canvasViewModel),
    canDuplicate = canDuplicate.value,
    onClickDuplicate = DuplicateLayerAction(canvasViewModel),
    onClickStickerAdd = remember(onClickStickerAdd) { StickerAddAction(onClickStickerAdd) },
    canDelete = canDelete.value,
    onClickDelete = DeleteLayerAction(canvasViewModel),
    opacity = opacityDelegate.floatValue,
    canChangeOpacity = canChangeOpacity.value,
    onOpacityChanged = onChangeOpacity,
    onSaveOpacity = onSaveOpacity,
)
