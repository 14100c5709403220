package com.pellavio.cherrypic.widgets.pages.canvasPage.components

import androidx.compose.runtime.Composable

@Composable
internal fun `ComposableSingletons$LayerMenuKt$lambda-1$1`() {
    // Only the lock flag is false; every callback does nothing and the opacity is 0.5f.
    CanvasPageLayerMenuMobile(
        onClickLock = { },
        layerIsLock = false,
        onClickMergeDown = { },
        canMerge = true,
        onClickDuplicate = { },
        canDuplicate = true,
        onClickStickerAdd = { },
        canDelete = true,
        onClickDelete = { },
        opacity = 0.5f,
        canChangeOpacity = true,
        onOpacityChanged = { },
        onSaveOpacity = { },
    )
}
