/*
 * Lays out the brush studio preview as a list item: a 15 dp gap, the preview stretched to full
 * width with 12 dp side padding, then a 24 dp gap. In this file the navigation callback is only
 * passed on to the preview.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class BrushPreviewSection(
    private val navigateToSubscriptionPlanPage: () -> Unit,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Spacer(modifier = Modifier.height(15.dp))
        BrushStudioPreview(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            navigateToSubscriptionPlanPage = navigateToSubscriptionPlanPage
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}
