package com.pellavio.cherrypic.widgets.pages.canvasPage

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.BrushView

// ブラシスタジオの画面を表示する。
@Composable
internal fun BrushStudioContent(
    navigateToSubscriptionPlanPage: () -> Unit,
    amplitude: Amplitude,
    canvasViewModel: CanvasViewModel,
) {
    // ブラシスタジオの画面。
    BrushView(
        modifier = Modifier
            .size(width = 260.dp, height = 512.dp),
        navigateToSubscriptionPlanPage = navigateToSubscriptionPlanPage,
        onChangeBrush = BrushSelectedAction(amplitude, canvasViewModel),
    )
}
