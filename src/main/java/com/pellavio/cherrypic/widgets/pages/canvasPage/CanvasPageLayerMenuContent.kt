package com.pellavio.cherrypic.widgets.pages.canvasPage

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.CanvasPageLayerMenuTablet

/**
 * Composable body for the tablet layer menu. It reads each State only while composing, so a flag
 * change triggers recomposition of this lambda and not of its owner.
 */
internal class CanvasPageLayerMenuContent(
    private val isLocked: State<Boolean>,
    private val canMerge: State<Boolean>,
    private val canDuplicate: State<Boolean>,
    private val onClickStickerAdd: () -> Unit,
    private val canDelete: State<Boolean>,
    private val canChangeOpacity: State<Boolean>,
    private val onChangeOpacity: (Float) -> Unit,
    private val onSaveOpacity: () -> Unit,
    private val canvasViewModel: CanvasViewModel,
    private val opacityDelegate: MutableFloatState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The sticker-add wrapper is remembered and keyed only on onClickStickerAdd, so the tablet
        // menu gets a stable lambda until that callback changes. The lock, merge, duplicate and
        // delete actions are built fresh on every composition. The opacity value is read from
        // opacityDelegate here, so changing the opacity recomposes this lambda.
        val remembered = remember(onClickStickerAdd) { StickerAddClickAction(onClickStickerAdd) }
        CanvasPageLayerMenuTablet(modifier = Modifier.fillMaxWidth(), layerIsLock = isLocked.value, onClickLock = ToggleLayerLockAction(canvasViewModel), canMerge = canMerge.value, onClickMergeDown = MergeLayerAction(canvasViewModel), canDuplicate = canDuplicate.value, onClickDuplicate = DuplicateLayerAction(canvasViewModel), onClickStickerAdd = remembered, canDelete = canDelete.value, onClickDelete = DeleteLayerAction(canvasViewModel), opacity = opacityDelegate.floatValue, canChangeOpacity = canChangeOpacity.value, onOpacityChanged = onChangeOpacity, onSaveOpacity = onSaveOpacity)
    }
}
