package com.pellavio.cherrypic.widgets.pages.canvasPage

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManager

/**
 * Bundles the canvas page's states and callbacks so the page body can be a single call inside a
 * column. The receiver is kept because weight() only exists inside ColumnScope, so this must be
 * invoked from that column. The states are passed as State objects rather than values so that
 * reads happen inside the inner content and recompose there.
 */
class CanvasPageBoxContent(
    private val columnScope: ColumnScope,
    private val canvasViewModel: CanvasViewModel,
    private val screenType: State<ETypeScreenByWidth>,
    private val colorManager: CherrypicColorManager,
    private val addingProductState: MutableState<Boolean>,
    private val onMakeItemDraft: () -> Unit,
    private val isLocked: State<Boolean>,
    private val canMerge: State<Boolean>,
    private val canDuplicate: State<Boolean>,
    private val onClickStickerAdd: () -> Unit,
    private val canDelete: State<Boolean>,
    private val canChangeOpacity: State<Boolean>,
    private val onSaveOpacity: () -> Unit,
    private val layerMenuExpanded: MutableState<Boolean>,
    private val expandLayerMenu: (Boolean) -> Unit,
    private val onPaste: () -> Unit,
    private val openColorPalette: () -> Unit,
    private val navigateToSubscriptionPlanPage: () -> Unit,
    private val dirty: Int,
    private val amplitude: Amplitude,
) {

    @Composable
    operator fun invoke() {
        // BoxWithConstraints gives the inner content the measured width and height of the
        // remaining space, so the layout can depend on it. The constructor arguments are forwarded
        // in order, so adding a parameter means changing both classes.
        BoxWithConstraints(
            // Fills the remaining height of the enclosing column.
            modifier = with(columnScope) { Modifier.fillMaxWidth().weight(1f) },
            content = CanvasPageBoxContentInner(
                canvasViewModel,
                screenType,
                colorManager,
                addingProductState,
                onMakeItemDraft,
                isLocked,
                canMerge,
                canDuplicate,
                onClickStickerAdd,
                canDelete,
                canChangeOpacity,
                onSaveOpacity,
                layerMenuExpanded,
                expandLayerMenu,
                onPaste,
                openColorPalette,
                navigateToSubscriptionPlanPage,
                dirty,
                amplitude
            )
        )
    }
}
