package com.pellavio.cherrypic.widgets.pages.canvasPage

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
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
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        p1: Int,
    ) {
        // Skip recomposition when the change flags report no change and the composer allows skipping.
        if ((p1 and 0xb) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(937157732, p1, -1, "com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasPage.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CanvasPage.kt:815)")
            }
            composer.startReplaceableGroup(1157296644)
            sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
            // The sticker-add wrapper is remembered and keyed only on onClickStickerAdd. A new
            // instance is built on the first composition or when that callback changes, so the
            // tablet menu gets a stable lambda otherwise.
            val changed = composer.changed(onClickStickerAdd)
            var remembered = composer.rememberedValue()
            if (changed || remembered === Composer.Empty) {
                remembered = StickerAddClickAction(onClickStickerAdd)
                composer.updateRememberedValue(remembered)
            }
            composer.endReplaceableGroup()
            // The lock, merge, duplicate and delete actions are built fresh on every composition.
            // The opacity value is read from opacityDelegate at this point, so changing the
            // opacity recomposes this lambda.
            CanvasPageLayerMenuTablet(modifier = Modifier.fillMaxWidth(), isLocked = isLocked.value, onToggleLock = ToggleLayerLockAction(canvasViewModel), canMerge = canMerge.value, onMerge = MergeLayerAction(canvasViewModel), canDuplicate = canDuplicate.value, onDuplicate = DuplicateLayerAction(canvasViewModel), onClickStickerAdd = remembered as () -> Unit, canDelete = canDelete.value, onDelete = DeleteLayerAction(canvasViewModel), opacity = opacityDelegate.floatValue, canChangeOpacity = canChangeOpacity.value, onChangeOpacity = onChangeOpacity, onSaveOpacity = onSaveOpacity, composer = composer, changed = 6, changed1 = 0, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // When skipping, the group is still closed, which keeps the composer's group structure
            // balanced.
            composer.skipToGroupEnd()
        }
    }


}
