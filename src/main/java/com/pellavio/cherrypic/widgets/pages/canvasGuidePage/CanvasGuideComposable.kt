/*
 * Builds the canvas guide screen inside CherrypicPageBase, picks a tablet or mobile layout by
 * screen width, and lays dialogs over it. Two saveable states drive it: the selected guide, and
 * whether the start dialog shows. The layouts get setGuide, which toggles the selection, hides the
 * start dialog and logs an Amplitude event. The dialogs clear state through their own callbacks,
 * and the start dialog shows first on entry.
 */
package com.pellavio.cherrypic.widgets.pages.canvasGuidePage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.data.enumData.guide.EGuideCanvas
import com.pellavio.cherrypic.data.enumData.guide.amplitudeType
import com.pellavio.cherrypic.data.enumData.type.isTablet
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.stickitUi.util.state.rememberScreenTypeByWidth
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase
import com.pellavio.cherrypic.widgets.pages.canvasGuidePage.pages.CanvasGuidePageMobile
import com.pellavio.cherrypic.widgets.pages.canvasGuidePage.pages.CanvasGuidePageTablet
import com.pellavio.cherrypic.widgets.pages.canvasGuidePage.views.CanvasGuidePageStartGuideDialog
import com.pellavio.cherrypic.widgets.pages.canvasGuidePage.views.guideContentDialog.CanvasGuidePageGuideContentDialogMobile
import com.pellavio.cherrypic.widgets.pages.canvasGuidePage.views.guideContentDialog.CanvasGuidePageGuideContentDialogTablet

@Composable
fun CanvasGuideComposable(popBack: () -> Unit) {
    CherrypicPageBase(
        routeUrl = "canvas/guide",
    ) {
        // Width-based screen type, read here for the layout choice and passed on to the tablet
        // content dialog.
        val screenTypeState = rememberScreenTypeByWidth()
        val amplitude: Amplitude = getAmplitude()
        // rememberSaveable keeps the open guide and the start-dialog flag across recreation, such
        // as rotation.
        val selectedGuide = rememberSaveable { mutableStateOf<EGuideCanvas?>(null) }
        val startDialogVisibility = rememberSaveable { mutableStateOf(true) }

        // Picking the open guide closes it; a new guide only opens when none is shown.
        val setGuide = { canvas: EGuideCanvas? ->
            if (selectedGuide.value == canvas) {
                // Passing null while nothing is open also lands here, so it only hides the start
                // dialog.
                selectedGuide.value = null
                startDialogVisibility.value = false
            } else if (selectedGuide.value == null) {
                selectedGuide.value = canvas
                startDialogVisibility.value = false

                // Each guide that opens sends one guide_detail event, with its amplitudeType as
                // the type property.
                canvas?.let {
                    amplitude.track(
                        "guide_detail",
                        eventProperties = mapOf("type" to it.amplitudeType()),
                    )
                }
            }
        }

        if (screenTypeState.value.isTablet) {
            CanvasGuidePageTablet(popBack, selectedGuide, setGuide)
        } else {
            CanvasGuidePageMobile(popBack, selectedGuide, setGuide)
        }

        // Drawn after the layout, so it sits on top until it is dismissed or a guide is picked.
        if (startDialogVisibility.value) {
            CanvasGuidePageStartGuideDialog(
                modifier = Modifier.align(Alignment.Center),
                setStartDialogVisibilityFalse = {
                    startDialogVisibility.value = false
                },
            )
        }

        // Copied to a local so the null check smart-casts for the dialog calls.
        val selectedGuideValue = selectedGuide.value
        if (selectedGuideValue != null) {
            // Uses isTablet() rather than screenTypeState, so the dialog and the layout are chosen
            // by separate checks.
            if (isTablet()) {
                CanvasGuidePageGuideContentDialogTablet(
                    setSelectedGuideNull = { selectedGuide.value = null },
                    selectedGuideValue = selectedGuideValue,
                    screenTypeState = screenTypeState,
                )
            } else {
                CanvasGuidePageGuideContentDialogMobile(
                    modifier = Modifier.align(Alignment.Center),
                    setSelectedGuideNull = { selectedGuide.value = null },
                    selectedGuideValue = selectedGuideValue,
                )
            }
        }
    }
}
