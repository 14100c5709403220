/*
 * Provides four public sliders, brush size and opacity each in a horizontal and a vertical form.
 * All four forward to one private ToolSlider and differ only in test tag, width and orientation.
 * The horizontal forms add a fixed 120 dp width to the caller's modifier, while the vertical forms
 * pass the caller's modifier unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.canvas.tool

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/**
 * The brush size and opacity sliders of the canvas tools. Values run 0..1 (the view model clamps
 * them further); the changed callback runs while dragging and the saved one when the drag ends.
 */
@Composable
fun BrushSizeHorizontalSlider(
    modifier: Modifier = Modifier,
    radius: Float,
    onRadiusChanged: (Float) -> Unit,
    onRadiusSaved: () -> Unit,
) = ToolSlider(modifier.width(120.dp), "brush_size_slider", radius, onRadiusChanged, onRadiusSaved, false)

/**
 * Carries the same brush_size_slider tag as the horizontal form, so one tag finds whichever form
 * is on screen.
 */
@Composable
fun BrushSizeVerticalSlider(
    modifier: Modifier = Modifier,
    radius: Float,
    onRadiusChanged: (Float) -> Unit,
    onRadiusSaved: () -> Unit,
) = ToolSlider(modifier, "brush_size_slider", radius, onRadiusChanged, onRadiusSaved, true)

@Composable
fun OpacityHorizontalSlider(
    modifier: Modifier = Modifier,
    opacity: Float,
    onOpacityChanged: (Float) -> Unit,
    onOpacitySaved: () -> Unit,
) = ToolSlider(modifier.width(120.dp), "opacity_slider", opacity, onOpacityChanged, onOpacitySaved, false)

@Composable
fun OpacityVerticalSlider(
    modifier: Modifier = Modifier,
    opacity: Float,
    onOpacityChanged: (Float) -> Unit,
    onOpacitySaved: () -> Unit,
) = ToolSlider(modifier, "opacity_slider", opacity, onOpacityChanged, onOpacitySaved, true)

@Composable
private fun ToolSlider(
    modifier: Modifier,
    tag: String,
    value: Float,
    onValueChange: (Float) -> Unit,
    onValueChangeFinished: () -> Unit,
    vertical: Boolean,
) {
    // requiredWidth lays the slider out 120 dp wide, ignoring the 40 dp box and overflowing it
    // sideways. Rotating the layer then shows it upright in the 40 by 120 box. The rotation
    // changes drawing and touch mapping but not layout, which is why the box reserves the vertical
    // size.
    if (vertical) {
        // A horizontal slider turned a quarter, so its top end is the high end.
        Box(modifier.size(width = 40.dp, height = 120.dp), contentAlignment = Alignment.Center) {
            // Only the displayed value is clamped. An incoming 1.3f, for example, shows at 1f, and
            // onValueChange still reports the slider's own values in its default 0..1 range.
            Slider(
                value = value.coerceIn(0f, 1f),
                onValueChange = onValueChange,
                onValueChangeFinished = onValueChangeFinished,
                modifier = Modifier.requiredWidth(120.dp).graphicsLayer { rotationZ = 270f }.testTag(tag),
            )
        }
    } else {
        // The same clamp as the vertical form; here the caller's modifier carries the layout.
        Slider(
            value = value.coerceIn(0f, 1f),
            onValueChange = onValueChange,
            onValueChangeFinished = onValueChangeFinished,
            modifier = modifier.testTag(tag),
        )
    }
}
