/*
 * Builds the canvas page's drawing toolbar in two layouts from one set of small tool buttons: a
 * two-row strip for phones and a pair of floating panels for tablets. The toolbars hold no state.
 * The current tool, colour, brush radius, opacity and undo/redo availability arrive as parameters,
 * and every touch goes back through a callback, so the caller must recompose with new values
 * before a change shows. The five selectable tool buttons each highlight themselves by comparing
 * the passed Tool against their own constant. They record an analytics event through getAmplitude
 * before invoking their callback. The colour and layer buttons also record one, while cabinet,
 * item, undo and redo do not.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.components

import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowColumn
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY70
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY80
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_GRAY_300
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.component.button.CherrypicNewRadioButtonBase
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton
import com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.canvas.tool.BrushSizeHorizontalSlider
import com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.canvas.tool.BrushSizeVerticalSlider
import com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.canvas.tool.OpacityHorizontalSlider
import com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.canvas.tool.OpacityVerticalSlider
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import java.io.File

/**
 * Phone toolbar: brush size, opacity, eyedropper-style spoid and colour sit in the top row, and
 * undo/redo, pen/eraser and lasso/pick sit in the bottom row. The radius and opacity callbacks are
 * handed to the horizontal sliders unchanged.
 */
@Composable
fun Canvas_ToolsPhone(
    modifier: Modifier,
    tool: Tool,
    color: Int,
    onSelectTool: (Tool) -> Unit,
    radius: Float,
    onRadiusChanged: (Float) -> Unit,
    onRadiusSaved: () -> Unit,
    opacity: Float,
    onOpacityChanged: (Float) -> Unit,
    onOpacitySaved: () -> Unit,
    openColorPalette: () -> Unit,
    canUndo: Boolean,
    onUndo: () -> Unit,
    canRedo: Boolean,
    onRedo: () -> Unit,
) {
    // The caller's modifier comes before background, so any padding or size it carries is applied
    // outside the white fill.
    Column(modifier = modifier.background(Color.White), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Divider(modifier = Modifier.fillMaxWidth(), thickness = 1.dp, color = STICKIT_GRAY80)
        // Fixed 58dp row. The weight(1f) spacer takes all leftover width, so the sliders stay
        // pinned 20dp from the left edge and the spoid and colour buttons stay 20dp from the right
        // edge.
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(58.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Spacer(modifier = Modifier.width(20.dp))
            BrushSizeHorizontalSlider(radius = radius, onRadiusChanged = onRadiusChanged, onRadiusSaved = onRadiusSaved)
            Spacer(modifier = Modifier.width(16.dp))
            OpacityHorizontalSlider(opacity = opacity, onOpacityChanged = onOpacityChanged, onOpacitySaved = onOpacitySaved)
            Spacer(modifier = Modifier.weight(1f))
            // Each tool button receives a lambda bound to a fixed Tool constant, so onSelectTool
            // always gets the tool that was touched, whatever the current selection.
            SpoidTool(tool = tool) { onSelectTool(Tool.SPOID) }
            Spacer(modifier = Modifier.width(4.dp))
            ColorTool(color = color, openColorPalette = openColorPalette)
            Spacer(modifier = Modifier.width(20.dp))
        }
        Divider(modifier = Modifier.fillMaxWidth(), thickness = 1.dp, color = STICKIT_GRAY80)
        // This row has two weight(1f) spacers that split the spare width equally. That places pen
        // and eraser midway between the undo/redo pair and the lasso/pick pair.
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(58.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Spacer(modifier = Modifier.width(20.dp))
            UndoTool(canUndo = canUndo, onUndo = onUndo)
            Spacer(modifier = Modifier.width(4.dp))
            RedoTool(canRedo = canRedo, onRedo = onRedo)
            Spacer(modifier = Modifier.weight(1f))
            PenTool(tool = tool) { onSelectTool(Tool.PAINT) }
            Spacer(modifier = Modifier.width(4.dp))
            EraserTool(tool = tool) { onSelectTool(Tool.ERASE) }
            Spacer(modifier = Modifier.weight(1f))
            LassoTool(tool = tool) { onSelectTool(Tool.LASSO) }
            Spacer(modifier = Modifier.width(4.dp))
            PickTool(tool = tool) { onSelectTool(Tool.PICK) }
            Spacer(modifier = Modifier.width(20.dp))
        }
    }
}

/**
 * Tablet toolbar: a bordered, shadowed panel holds the tool pairs and vertical sliders, and a
 * second panel underneath holds undo and redo. It takes no modifier, so the caller positions it by
 * wrapping it.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun Canvas_ToolsTablet(
    tool: Tool,
    color: Int,
    openColorPalette: () -> Unit,
    onSelectTool: (Tool) -> Unit,
    radius: Float,
    onRadiusChanged: (Float) -> Unit,
    onRadiusSaved: () -> Unit,
    opacity: Float,
    onOpacityChanged: (Float) -> Unit,
    onOpacitySaved: () -> Unit,
    canUndo: Boolean,
    onUndo: () -> Unit,
    canRedo: Boolean,
    onRedo: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        CherrypicNewSurface(shape = RoundedCornerShape(3.dp), color = STICKIT_GRAY100, shadowElevation = 4.dp, border = BorderStroke(1.dp, STICKIT_GRAY80)) {
            // maxItemsInEachColumn is Int.MAX_VALUE, so the item count never forces a new column.
            // Items wrap into another column only if the available height runs out.
            FlowColumn(modifier = Modifier.padding(8.dp), verticalArrangement = Arrangement.Top, horizontalArrangement = Arrangement.Start, maxItemsInEachColumn = Int.MAX_VALUE) {
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    PenTool(tool = tool) { onSelectTool(Tool.PAINT) }
                    Spacer(modifier = Modifier.width(4.dp))
                    EraserTool(tool = tool) { onSelectTool(Tool.ERASE) }
                }
                Spacer(modifier = Modifier.height(8.dp))
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    ColorTool(color = color, openColorPalette = openColorPalette)
                    Spacer(modifier = Modifier.width(4.dp))
                    SpoidTool(tool = tool) { onSelectTool(Tool.SPOID) }
                }
                Spacer(modifier = Modifier.height(20.dp))
                // The vertical sliders are centred across the column's width, while the button
                // rows stay start-aligned.
                BrushSizeVerticalSlider(modifier = Modifier.align(Alignment.CenterHorizontally), radius = radius, onRadiusChanged = onRadiusChanged, onRadiusSaved = onRadiusSaved)
                Spacer(modifier = Modifier.height(20.dp))
                OpacityVerticalSlider(modifier = Modifier.align(Alignment.CenterHorizontally), opacity = opacity, onOpacityChanged = onOpacityChanged, onOpacitySaved = onOpacitySaved)
                Spacer(modifier = Modifier.height(20.dp))
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    LassoTool(tool = tool) { onSelectTool(Tool.LASSO) }
                    Spacer(modifier = Modifier.width(4.dp))
                    PickTool(tool = tool) { onSelectTool(Tool.PICK) }
                }
            }
        }
        // An empty 8dp Box serves as the vertical gap between the two panels.
        Box(modifier = Modifier.height(8.dp))
        // Undo and redo get their own panel with the same shape, colour, elevation and border as
        // the tool panel above.
        CherrypicNewSurface(shape = RoundedCornerShape(3.dp), color = STICKIT_GRAY100, shadowElevation = 4.dp, border = BorderStroke(1.dp, STICKIT_GRAY80)) {
            Row(modifier = Modifier.padding(8.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                UndoTool(canUndo = canUndo, onUndo = onUndo)
                Spacer(modifier = Modifier.width(4.dp))
                RedoTool(canRedo = canRedo, onRedo = onRedo)
            }
        }
    }
}

/**
 * Pen button. Touching it first tracks "tool_pen" and then calls onSelectPen. It shows as selected
 * only while tool is Tool.PAINT; the parent decides whether the tool actually changes.
 * selectedColor defaults to CHERRYPIC_GRAY_300 and is passed through for the selected state.
 */
@Composable
fun PenTool(tool: Tool, selectedColor: Color = CHERRYPIC_GRAY_300, onSelectPen: () -> Unit) {
    val amplitude = getAmplitude()
    CanvasPageIconButton(
        iconId = R.drawable.canvas_page_pen_tool_icon,
        selectedColor = selectedColor,
        onTouched = {
            amplitude.track("tool_pen")
            onSelectPen()
        },
        selected = tool == Tool.PAINT,
        tag = "pen_tool",
        iconSize = 24.dp
    )
}

/**
 * Same pattern as PenTool: it tracks "tool_erase", is selected for Tool.ERASE, and uses a 20dp
 * icon.
 */
@Composable
fun EraserTool(tool: Tool, selectedColor: Color = CHERRYPIC_GRAY_300, onSelectEraser: () -> Unit) {
    val amplitude = getAmplitude()
    CanvasPageIconButton(
        iconId = R.drawable.canvas_page_eraser_tool_icon,
        selectedColor = selectedColor,
        onTouched = {
            amplitude.track("tool_erase")
            onSelectEraser()
        },
        selected = tool == Tool.ERASE,
        tag = "eraser_tool",
        iconSize = 20.dp
    )
}

/**
 * Colour swatch in a 40dp touch box that has no selected state. A touch logs "tool_color" with the
 * raw Int colour as a property and then opens the palette.
 */
@Composable
fun ColorTool(color: Int, openColorPalette: () -> Unit) {
    val amplitude = getAmplitude()
    Box(
        modifier = Modifier
            .size(40.dp)
            .cherrypicTag("color_tool")
            .cherrypicClickable {
                amplitude.track("tool_color", mapOf("color" to color))
                openColorPalette()
            }
    ) {
        // Adding the Int to the Long literal produces a Long, which selects the Color(Long) ARGB
        // overload. For example, 0x3366CC becomes 0xFF3366CC. The input is expected to be a bare
        // 24-bit RGB value. The swatch is a 20dp circle centred in the 40dp box.
        CherrypicNewSurface(
            modifier = Modifier
                .align(Alignment.Center)
                .size(20.dp),
            shape = CircleShape,
            // forces an opaque alpha channel onto the RGB value
            color = Color(color + 0xFF000000),
            border = BorderStroke(2.dp, STICKIT_GRAY30)
        )
    }
}

/**
 * Same pattern as PenTool: it tracks "tool_spoid", is selected for Tool.SPOID, and uses an 18dp
 * icon.
 */
@Composable
fun SpoidTool(tool: Tool, selectedColor: Color = CHERRYPIC_GRAY_300, onSelectSpoid: () -> Unit) {
    val amplitude = getAmplitude()
    CanvasPageIconButton(
        iconId = R.drawable.canvas_page_spoid_tool_icon,
        selectedColor = selectedColor,
        onTouched = {
            amplitude.track("tool_spoid")
            onSelectSpoid()
        },
        selected = tool == Tool.SPOID,
        tag = "spoid_tool",
        iconSize = 18.dp
    )
}

/**
 * Same pattern as PenTool: it tracks "tool_lasso", is selected for Tool.LASSO, and uses a 22dp
 * icon.
 */
@Composable
fun LassoTool(tool: Tool, selectedColor: Color = CHERRYPIC_GRAY_300, onSelectLasso: () -> Unit) {
    val amplitude = getAmplitude()
    CanvasPageIconButton(
        iconId = R.drawable.canvas_page_lasso_tool_icon,
        selectedColor = selectedColor,
        onTouched = {
            amplitude.track("tool_lasso")
            onSelectLasso()
        },
        selected = tool == Tool.LASSO,
        tag = "lasso_tool",
        iconSize = 22.dp
    )
}

/**
 * The event name "tool_select", the tag "select_tool" and the drawable use "select", while the
 * selection check compares against Tool.PICK. Keep these strings as they are if analytics or tag
 * lookups depend on them.
 */
@Composable
fun PickTool(tool: Tool, selectedColor: Color = CHERRYPIC_GRAY_300, onSelectSelect: () -> Unit) {
    val amplitude = getAmplitude()
    CanvasPageIconButton(
        iconId = R.drawable.canvas_page_select_tool_icon,
        selectedColor = selectedColor,
        onTouched = {
            amplitude.track("tool_select")
            onSelectSelect()
        },
        selected = tool == Tool.PICK,
        tag = "select_tool",
        iconSize = 18.dp
    )
}

/**
 * Cabinet button. The click is passed straight to CherrypicNewIconButton, with no analytics event
 * and no selected state.
 */
@Composable
fun CabinetTool(
    onTouchCabinet: () -> Unit
) {
    CherrypicNewIconButton(
        iconRes = R.drawable.all_cabinet_icon,
        iconSize = 20.dp,
        size = 40.dp,
        onClick = onTouchCabinet,
        tag = "cabinet_tool"
    )
}

/**
 * Item-drafts button, wrapped in a Box so the caller's modifier can position it. Unlike the other
 * buttons here, it sets no tag, records no event, and uses a fixed STICKIT_GRAY30 tint.
 */
@Composable
fun ItemTool(
    modifier: Modifier,
    onOpenItemDrafts: () -> Unit
) {
    Box(modifier = modifier) {
        CherrypicNewIconButton(
            iconRes = R.drawable.my_page_stats_sticker_layer2,
            iconSize = 24.dp,
            size = 40.dp,
            onClick = { onOpenItemDrafts() },
            tintColor = STICKIT_GRAY30
        )
    }
}

/**
 * Layer button. It shows as selected while openLayers is true and tracks "tool_layer" on each
 * touch before calling onOpenLayers. The radio base has a transparent background, a zero-width
 * border and a rectangle shape, so only the content is visible.
 */
@Composable
fun LayerTool(
    modifier: Modifier = Modifier,
    previewPath: File?,
    openLayers: Boolean,
    onOpenLayers: () -> Unit,
) {
    val amplitude = getAmplitude()
    CherrypicNewRadioButtonBase(
        modifier = modifier,
        onClick = {
            amplitude.track("tool_layer")
            onOpenLayers()
        },
        selected = openLayers,
        tag = "layer_tool",
        backgroundColor = { Color.Transparent },
        borderStroke = { BorderStroke(0.dp, Color.Transparent) },
        shape = { RectangleShape },
        content = {
            if (previewPath != null) {
                // Loads the preview file into a 40dp box with ContentScale.Fit. If loading fails,
                // the failure slot draws the same 20dp layer icon that a null previewPath shows,
                // so the button always has a visible face.
                GlideImage(
                    imageModel = { previewPath },
                    imageOptions = ImageOptions(
                        contentScale = ContentScale.Fit,
                    ),
                    modifier = Modifier
                        .size(40.dp),
                    failure = {
                        CherrypicNewIcon(
                            iconId = R.drawable.canvas_page_layer_tool_icon,
                            iconSize = 20.dp,
                            buttonSize = 40.dp
                        )
                    }
                )
            } else
                CherrypicNewIcon(
                    iconId = R.drawable.canvas_page_layer_tool_icon,
                    iconSize = 20.dp,
                    buttonSize = 40.dp
                )
        }
    )
}

/**
 * canUndo only switches the tint between STICKIT_GRAY30 and STICKIT_GRAY70. onUndo is still wired
 * to every click, so the caller's handler must cope when there is nothing to undo.
 */
@Composable
fun UndoTool(canUndo: Boolean, onUndo: () -> Unit) {
    CherrypicNewIconButton(
        iconRes = R.drawable.canvas_page_undo_tool_icon,
        iconSize = 21.dp,
        size = 40.dp,
        onClick = onUndo,
        tintColor = if (canUndo) STICKIT_GRAY30 else STICKIT_GRAY70,
        tag = "undo_tool",
    )
}

/**
 * Mirrors UndoTool: canRedo sets only the tint, and onRedo fires on every click.
 */
@Composable
fun RedoTool(canRedo: Boolean, onRedo: () -> Unit) {
    CherrypicNewIconButton(
        iconRes = R.drawable.canvas_page_redo_tool_icon,
        iconSize = 21.dp,
        size = 40.dp,
        onClick = onRedo,
        tintColor = if (canRedo) STICKIT_GRAY30 else STICKIT_GRAY70,
        tag = "redo_tool"
    )
}

@Composable
fun Canvas_Tool_Previews() {
}
