/*
 * Composes the mini canvas footer by measuring the available space with BoxWithConstraints and
 * passing every input it was given straight to MiniCanvasBoxConstraintsContent.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel

/**
 * Holds only pass-through inputs, and the two MutableState fields are handed on as the same
 * objects the caller holds.
 */
internal class MiniCanvasFooterContent(
    private val canvasViewModel: CanvasViewModel,
    private val commentCloseAlertDialogVisibility: MutableState<Boolean>,
    private val colorTheme: EStickitColorTheme,
    private val openImage: () -> Unit,
    private val showToast: (String) -> Unit,
    private val notLoginMessage: String,
    private val navigateToAccounts: () -> Unit,
    private val layerMenuExpanded: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BoxWithConstraints {
            // A new MiniCanvasBoxConstraintsContent is built on each composition and invoked with
            // this, the BoxWithConstraints scope, so it receives the measured constraints.
            MiniCanvasBoxConstraintsContent(
                canvasViewModel = canvasViewModel,
                commentCloseAlertDialogVisibility = commentCloseAlertDialogVisibility,
                colorTheme = colorTheme,
                openImage = openImage,
                showToast = showToast,
                notLoginMessage = notLoginMessage,
                navigateToAccounts = navigateToAccounts,
                layerMenuExpanded = layerMenuExpanded,
            )(this)
        }
    }
}
