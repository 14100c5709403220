/*
 * Builds a mini canvas in a box whose height is capped. The box draws the view model's picture
 * with its scale, offset and rotation, draws a lasso outline over the whole box, and adds an input
 * layer that sends draw, transform, undo and redo gestures back to the same view model. When
 * papers exist, a layers panel is pinned to a corner. An eyedropper swatch is shown only while
 * spoid is non-null, and a draggable transform handle only while handle is non-null. Both get
 * their place from canvasToScreen using the box's pixel constraints, and the result is converted
 * to dp.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import android.content.res.Resources
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.type.CanvasType
import com.pellavio.cherrypic.utils.icon.CherrypicCircleTransformIcon
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.DrawLassoPathAction
import com.pellavio.cherrypic.widgets.pages.canvasPage.EndReorderLayerAction
import com.pellavio.cherrypic.widgets.pages.canvasPage.ReorderLayerAction
import com.pellavio.cherrypic.widgets.pages.canvasPage.SelectLayerAction
import com.pellavio.cherrypic.widgets.pages.canvasPage.ToggleAllLayersHiddenAction
import com.pellavio.cherrypic.widgets.pages.canvasPage.ToggleLayerHiddenAction
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.Canvas_Layers
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import androidx.compose.runtime.rememberUpdatedState
import com.pellavio.cherrypic.utils.compose.isTablet
import androidx.compose.foundation.layout.padding
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.CanvasViewComposable
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.InputViewComposable

/**
 * Implements the composable function type, so an instance can be passed anywhere a composable
 * content lambda is expected, with its view model and menu state already bound.
 */
class MiniCanvasBoxContent(
    private val canvasViewModel: CanvasViewModel,
    private val canvasType: CanvasType,
    private val layerMenuExpanded: MutableState<Boolean>,
    private val expandLayerMenu: (Boolean) -> Unit,
    private val colorTheme: EStickitColorTheme
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Read once per composition and handed to the lasso drawing below.
        val colorManager = getColorManager()
        // The constraints of this box give the pixel Size later passed to canvasToScreen, so the
        // spoid and handle positions use the same space as the drawn canvas.
        BoxWithConstraints(modifier = Modifier.Companion.heightIn(max = 300.dp)) {
            // TransformOrigin(0f, 0f) makes scale and rotation pivot on the top-left corner, so
            // offset is measured from that corner. The circular clip applies only to the
            // ProfileImage canvas type.
            CanvasViewComposable(
                modifier = Modifier.Companion.align(Alignment.Companion.Center)
                    .aspectRatio(canvasViewModel.aspectRatio.value)
                    .graphicsLayer(
                        scaleX = canvasViewModel.scale.value,
                        scaleY = canvasViewModel.scale.value,
                        translationX = canvasViewModel.offset.value.x,
                        translationY = canvasViewModel.offset.value.y,
                        rotationZ = canvasViewModel.degrees,
                        transformOrigin = TransformOrigin(0f, 0f),
                        shape = CircleShape,
                        clip = canvasType == CanvasType.ProfileImage
                    ),
                canvasViewModel = canvasViewModel
            )
            // Overlay pass that draws the lasso outline over the full box.
            Canvas(modifier = Modifier.Companion.fillMaxSize()) {
                // The action is built with the view model, color manager and box scope, then
                // called right away with the current DrawScope.
                DrawLassoPathAction(canvasViewModel, colorManager, this@BoxWithConstraints)(this)
            }
            // Declared after the canvas and lasso overlay, so it sits above them in z-order. The
            // draw and transform handlers also receive the box scope.
            InputViewComposable(
                onDraw = MiniCanvasDrawHandler(canvasViewModel, this),
                onEndDraw = MiniCanvasEndDraw(canvasViewModel),
                onCancelDraw = MiniCanvasCancelDraw(canvasViewModel),
                onTransform = MiniCanvasTransform(canvasViewModel, this),
                onUndo = UndoAction(canvasViewModel),
                onRedo = RedoAction(canvasViewModel)
            )
            // The layers panel appears only when at least one paper exists.
            if (canvasViewModel.papers.isEmpty().not()) {
                // The screen type is always MOBILE. It is wrapped in a State only because
                // Canvas_Layers takes a State.
                val eTypeScreenByWidth = rememberUpdatedState(
                    newValue = ETypeScreenByWidth.MOBILE
                )

                val paperPath = canvasViewModel.paperPath
                val layers = canvasViewModel.layers
                val layerIndex = canvasViewModel.layerIndex
                val previewIndex = canvasViewModel.previewIndex

                // The panel goes to the top-end corner only on a tablet whose box is wider than
                // 767dp; every other case uses the bottom-end corner. Both cases get 20dp of
                // padding.
                Canvas_Layers(
                    screenType = eTypeScreenByWidth,
                    paperPath = paperPath,
                    layerMenuExpanded = layerMenuExpanded,
                    expandLayerMenu = expandLayerMenu,
                    layers = layers,
                    selectedLayerIndex = layerIndex,
                    previewLayerIndex = previewIndex,
                    modifier = Modifier.align(when {
                        (isTablet() && maxWidth > 767.dp) -> Alignment.TopEnd
                        else -> Alignment.BottomEnd
                    }).padding(20.dp),
                    onToggleAllLayers = ToggleAllLayersHiddenAction(canvasViewModel),
                    onToggleLayer = ToggleLayerHiddenAction(canvasViewModel),
                    onSelectLayer = SelectLayerAction(canvasViewModel),
                    onReorderLayer = ReorderLayerAction(canvasViewModel),
                    onEndReorderLayer = EndReorderLayerAction(canvasViewModel)
                )
            }
            // canvasToScreen returns pixels. They are divided by the system display density to get
            // dp.
            canvasViewModel.spoid.value?.let { spoid ->
                val spoidOffset = canvasViewModel.canvasToScreen(
                    spoid,
                    size = Size(constraints.maxWidth.toFloat(), constraints.maxHeight.toFloat())
                )
                // This density comes from the system Resources, not from the composition's
                // LocalDensity.
                val density = Resources.getSystem().displayMetrics.density
                // Subtracting 32dp, half of the 64dp size, centres the swatch on the point. For
                // example, at density 2.75 a pixel x of 275 becomes 100dp, and the swatch starts
                // at 68dp. Adding 0xFF000000 to color.value sets the alpha byte to opaque when the
                // stored value has no alpha.
                Box(
                    modifier = Modifier.Companion
                        .offset(
                            x = spoidOffset.x.dp / density - 32.dp,
                            y = spoidOffset.y.dp / density - 32.dp
                        )
                        .size(64.dp)
                        .border(2.dp, Color.Black, CircleShape)
                        .background(
                            Color(canvasViewModel.color.value + 0xFF000000),
                            shape = CircleShape
                        )
                )
            }
            // The transform handle is shown only while the view model has a handle point.
            canvasViewModel.handle?.let { handle ->
                val handleOffset = canvasViewModel.canvasToScreen(
                    handle,
                    Size(constraints.maxWidth.toFloat(), constraints.maxHeight.toFloat())
                )
                val density = Resources.getSystem().displayMetrics.density
                // rememberSaveable runs init only the first time and keeps the value across
                // recreation. Later changes to handleOffset do not reset offsetX or offsetY; they
                // are updated by the drag detector instead.
                val offsetX = rememberSaveable(init = MiniCanvasXStateInit(handleOffset))
                val offsetY = rememberSaveable(init = MiniCanvasYStateInit(handleOffset))

                // Unlike the swatch, no fixed half-size is subtracted here. The layout modifier
                // below does the centring, whatever size the icon measures.
                CherrypicCircleTransformIcon(
                    modifier = Modifier.Companion
                        .offset(
                            x = handleOffset.x.dp / density,
                            y = handleOffset.y.dp / density
                        )
                        // Centers the icon on the handle position
                        .layout { measurable, layoutConstraints ->
                            val placeable = measurable.measure(layoutConstraints)
                            // The reported size stays the same as the icon.
                            layout(placeable.width, placeable.height) {
                                // Placing the icon at minus half its width and height puts its
                                // centre on the offset point; for example, a 48px icon is placed
                                // at -24,-24.
                                placeable.place(-placeable.width / 2, -placeable.height / 2)
                            }
                        }
                        .pointerInput(Unit) {
                            // Each drag step is consumed so parent gestures do not also pan the
                            // canvas; the handle rotates and scales the lasso.
                            detectMiniCanvasDragGestures(canvasViewModel, this@BoxWithConstraints, offsetX, offsetY)
                        }
                )
            }
        }
    }
}
