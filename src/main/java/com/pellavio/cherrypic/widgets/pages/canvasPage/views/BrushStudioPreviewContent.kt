/*
 * Renders BrushStudioPreview and passes brushStudioPreviewOnClick as its
 * navigateToSubscriptionPlanPage callback.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.runtime.Composable

val brushStudioPreviewContent: @Composable () -> Unit = {
    BrushStudioPreview(
        navigateToSubscriptionPlanPage = brushStudioPreviewOnClick,
    )
}
