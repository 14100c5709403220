/*
 * Calls Canvas_Lasso_Menu_Tablet and Canvas_Lasso_Menu with fixed arguments: empty lambdas for
 * every callback, and true for every flag apart from isVertical.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.components

import androidx.compose.runtime.Composable

@Composable
internal fun `ComposableSingletons$LassoMenuKt$lambda-1$1`() {
    // Paste, reset and image mode are all shown enabled, and no input here changes anything.
    Canvas_Lasso_Menu_Tablet(onMove = { },
        isReset = true,
        onStroke = { },
        isPasteEnable = true,
        onPaint = {  },
        onCancel = {  },
        isImage = true,
        onClose = {  })
}

@Composable
internal fun `ComposableSingletons$LassoMenuKt$lambda-2$1`() {
    // The compact menu uses the same all-true, no-op setup.
    Canvas_Lasso_Menu(axis = { },
        isEditable = true,
        onDismissRequest = { },
        canUpload = true,
        onDeleteClick = { },
        onFlipClick = {  },
        isVertical = false,
        onUploadClick = { })
}
