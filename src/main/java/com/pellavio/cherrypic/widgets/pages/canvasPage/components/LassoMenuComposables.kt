package com.pellavio.cherrypic.widgets.pages.canvasPage.components

import androidx.compose.runtime.Composable

@Composable
internal fun `ComposableSingletons$LassoMenuKt$lambda-1$1`() {
    // Every flag is true and every callback is a no-op, so the tablet lasso menu renders with all
    // of its optional states on and reacts to nothing.
    Canvas_Lasso_Menu_Tablet(onFlip = { },
        isCreatingNewSticker = true,
        newStickerMenuOnPress = { },
        isCoverSelectModel = true,
        onExitRemoveCanvasEffect = {  },
        onExitEditMode = {  },
        isSplitSelecting = true,
        onSplitMode = {  })
}

@Composable
internal fun `ComposableSingletons$LassoMenuKt$lambda-2$1`() {
    // The mobile menu uses the same all-true, no-op setup, and its canvas-effect and minimized
    // states are switched on as well.
    Canvas_Lasso_Menu_Mobile(onFlip = { },
        isCreatingNewSticker = true,
        newStickerMenuOnClick = { },
        isCoverSelectModel = true,
        onExitRemoveCanvasEffect = { },
        onExitEditMode = {  },
        isSplitSelecting = true,
        onSplitMode = { },
        isShowCanvasEffect = true,
        onShowCanvasEffect = { },
        isMinimized = true,
        onChangeToMinimized = { })
}
