package com.pellavio.cherrypic.widgets.pages.canvasPage.components

import androidx.compose.runtime.Composable

@Composable
internal fun `ComposableSingletons$LayerMenuKt$lambda-1$1`() {
    // isBackShow is the only false flag. Callbacks and the trailing content lambda do nothing, and
    // minimizeButtonSize is 0.5f.
    CanvasPageLayerMenuMobile(onLayerShow = { },
        isBackShow = false,
        onPaperButtonPress = {  },
        isPaperShow = true,
        onPaperShow = { },
        isStickerShow = true,
        onUndo = { },
        onRedo = {  },
        isEditModeActive = true,
        onEditMode = { },
        minimizeButtonSize = 0.5f,
        isMinimized = true,
        onChangeToMinimized = { }) {
        }
}
