/*
 * Lays out the canvas editing screen inside a box that knows its own measured size. The drawing
 * surface is scaled, moved and rotated from the view model's state, and a full-size overlay draws
 * the lasso path above it. A touch layer sits over both. The eye-dropper circle, lasso menu and
 * transform handle are placed by turning canvas points into screen pixels and then into dp. Layer
 * settings, the layer list, the tablet tool bar with its colour and brush panels, and the brush
 * previews are picked by screen type and by flags in CanvasViewModel. The class at the end keeps
 * the same arguments and, when invoked inside the column whose scope it was given, wraps the
 * composable in a weighted BoxWithConstraints.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import android.content.res.Resources
import android.graphics.PointF

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.dp

import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.enumData.type.isTablet
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY80
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManager
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.utils.icon.CherrypicCircleTransformIcon
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.Axis
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.CanvasPageLayerMenuTablet
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.CanvasPageLayerMenuMobile
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.Canvas_Lasso_Menu_Tablet
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.Canvas_Layers
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.Canvas_ToolsTablet
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.Tool
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.BrushOpacityPreview
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.BrushSizePreview
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.CanvasViewComposable
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.InputViewComposable

import java.io.File
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth

/**
 * Builds every overlay of the canvas area from CanvasViewModel and the passed-in State objects, so
 * changes to them recompose the matching parts. Children are stacked in call order, so each later
 * one draws above and gets touches before the earlier ones. Reading constraints and maxHeight
 * needs the BoxWithConstraintsScope receiver.
 */
@Composable
internal fun BoxWithConstraintsScope.CanvasPageBoxContent(
    canvasViewModel: CanvasViewModel,
    screenType: State<ETypeScreenByWidth>,
    colorManager: CherrypicColorManager,
    addingProductState: MutableState<Boolean>,
    onMakeItemDraft: () -> Unit,
    isLocked: State<Boolean>,
    canMerge: State<Boolean>,
    canDuplicate: State<Boolean>,
    onClickStickerAdd: () -> Unit,
    canDelete: State<Boolean>,
    canChangeOpacity: State<Boolean>,
    onSaveOpacity: () -> Unit,
    layerMenuExpanded: MutableState<Boolean>,
    expandLayerMenu: (Boolean) -> Unit,
    onPaste: () -> Unit,
    openColorPalette: () -> Unit,
    navigateToSubscriptionPlanPage: () -> Unit,
    amplitude: Amplitude,
) {
    // matchHeightConstraintsFirst = false sizes from the width first. With transform origin (0,
    // 0), scale and rotation pivot on the canvas's top-left corner, and offset moves that corner.
    // For example, scale 2 with offset (100, 50) puts canvas pixel (10, 10) at (120, 70) before
    // rotation. graphicsLayer only changes drawing, not the measured size, so the layout of the
    // rest of the box does not move.
    CanvasViewComposable(
        modifier = Modifier
            .align(Alignment.Center)
            .aspectRatio(
                ratio = canvasViewModel.aspectRatio.value,
                matchHeightConstraintsFirst = false
            )
            .graphicsLayer(
                scaleX = canvasViewModel.scale.value,
                scaleY = canvasViewModel.scale.value,
                translationX = canvasViewModel.offset.value.x,
                translationY = canvasViewModel.offset.value.y,
                rotationZ = canvasViewModel.degrees,
                transformOrigin = TransformOrigin(0f, 0f)
            ),
        canvasViewModel = canvasViewModel
    )
    // Fills the whole box without the canvas transform, so DrawLassoPathAction must map the path
    // to screen space itself. It gets the box scope for the constraints and is then called with
    // this DrawScope.
    Canvas(modifier = Modifier.fillMaxSize()) {
        DrawLassoPathAction(canvasViewModel, colorManager, this@CanvasPageBoxContent)(this)
    }
    // The input layer sits above both canvases so it gets touches first; drawing and transform get
    // the box size in pixels so the view model maps them against the visible area.
    InputViewComposable(
        onDraw = DrawTouchHandler(canvasViewModel, this),
        onEndDraw = EndDrawHandler(canvasViewModel),
        onCancelDraw = CancelDrawHandler(canvasViewModel),
        onTransform = TransformCanvasHandler(canvasViewModel, this),
        onUndo = AddUndoWork(canvasViewModel),
        onRedo = AddRedoWork(canvasViewModel),
    )

    // Eye-dropper preview circle filled with the picked colour
    canvasViewModel.spoid.value?.let { spoid ->
        val point = canvasViewModel.canvasToScreen(
            spoid,
            Size(constraints.maxWidth.toFloat(), constraints.maxHeight.toFloat())
        )
        // Screen pixels become dp by taking the pixel count as dp and dividing by the system
        // density. For example, 550 px at density 2.75 gives 200 dp, and taking away 32 dp centres
        // the 64 dp circle on the picked point.
        val screenDensity = Resources.getSystem().displayMetrics.density
        Box(
            Modifier
                .offset(
                    x = (point.x.dp / screenDensity - 32.dp),
                    y = (point.y.dp / screenDensity - 32.dp)
                )
                .size(64.dp)
                .border(2.dp, Color.Black, CircleShape)
                // stored colour has no alpha channel, so make it opaque
                .background(Color(canvasViewModel.color.value + 0xFF000000), CircleShape)
        )
    }

    // The lasso menu appears only when the screen-width type counts as tablet. On other screens no
    // menu is composed, even when a menu point is set.
    if (screenType.value.isTablet) {
        canvasViewModel.menu?.let { menu ->
            val point = canvasViewModel.canvasToScreen(
                menu,
                Size(constraints.maxWidth.toFloat(), constraints.maxHeight.toFloat())
            )
            // Same pixel-to-dp conversion as the eye-dropper, with no centring offset, so the
            // point marks the menu's corner.
            val screenDensity = Resources.getSystem().displayMetrics.density
            // isReset is true when there is no lasso path, or when a file named "source" exists in
            // that folder. Paste is turned off when the current layer's item is cherrypicOnly.
            // isImage needs a layer with no item info while no product is being added. Both read
            // layers at layerIndex, so that index must be valid whenever a menu point is set.
            Canvas_Lasso_Menu_Tablet(
                modifier = Modifier
                    .offset(
                        x = (point.x.dp / screenDensity),
                        y = (point.y.dp / screenDensity)
                    )
                    .layout { measurable, layoutConstraints ->
                        val placeable = measurable.measure(layoutConstraints)
                        layout(placeable.width, placeable.height) {
                            // The reported size stays the same, but the content is drawn one full
                            // height above its slot. The menu's bottom-left corner therefore lands
                            // on the converted point, and the menu opens upward from the lasso.
                            placeable.placeRelative(0, -(placeable.height))
                        }
                    },
                onMove = FlipLassoHandler(canvasViewModel),
                isReset = canvasViewModel.lassoPath?.let { File(it, "source").exists() } ?: true,
                onStroke = CutLassoHandler(canvasViewModel),
                isPasteEnable = !(canvasViewModel.layers[canvasViewModel.layerIndex.value].itemInfo?.cherrypicOnly ?: false),
                onPaint = CopyLassoHandler(canvasViewModel),
                onCancel = RemoveLassoHandler(canvasViewModel),
                isImage = canvasViewModel.layers[canvasViewModel.layerIndex.value].itemInfo == null && !addingProductState.value,
                onClose = onMakeItemDraft
            )
        }
    }

    // The transform handle shows only while the view model has a handle point. Its screen position
    // is worked out again on each recomposition from the current canvas transform.
    canvasViewModel.handle?.let { handle ->
        val point = canvasViewModel.canvasToScreen(
            handle,
            Size(constraints.maxWidth.toFloat(), constraints.maxHeight.toFloat())
        )
        val screenDensity = Resources.getSystem().displayMetrics.density
        // The saved coordinates are seeded from the first screen position only. Later changes to
        // the handle point do not reset them, and they survive configuration changes. Both are
        // passed to DragLassoGesture as shared mutable state.
        val x = rememberSaveable { mutableFloatStateOf(point.x) }
        val y = rememberSaveable { mutableFloatStateOf(point.y) }

        CherrypicCircleTransformIcon(
            Modifier
                .offset(
                    x = (point.x.dp / screenDensity),
                    y = (point.y.dp / screenDensity)
                )
                .layout { measurable, layoutConstraints ->
                    val placeable = measurable.measure(layoutConstraints)
                    // As with the lasso menu, the icon is drawn above its slot so its bottom-left
                    // corner sits on the handle point. The pointerInput key is Unit, so the
                    // gesture block is not restarted on recomposition and keeps the objects it
                    // first captured.
                    layout(placeable.width, placeable.height) {
                        placeable.placeRelative(0, -(placeable.height))
                    }
                }
                // Dragging the handle rotates/scales the selection around its centre
                .pointerInput(Unit, DragLassoGesture(canvasViewModel, this@CanvasPageBoxContent, x, y))
        )
    }

    // fillMaxHeight gives the Row the full box height, so the layer list's Bottom alignment on
    // non-tablet screens can reach the bottom edge. Children are laid out left to right, with the
    // settings menu left of the layer list.
    Row(
        modifier = Modifier
            .padding(top = 8.dp, end = 20.dp, bottom = 10.dp)
            .align(Alignment.TopEnd)
            .fillMaxHeight(),
        verticalAlignment = Alignment.Top
    ) {
        if (canvasViewModel.openLayerSetting.value) {
            // Starts from the opacity of the layer selected when the menu opens. There is no key,
            // so switching layers while the menu is open keeps the old value. Closing the menu
            // drops the state, so reopening reads the current layer again.
            val opacityState = rememberSaveable {
                mutableFloatStateOf(canvasViewModel.layers[canvasViewModel.layerIndex.value].opacity)
            }
            val opacity by opacityState
            // The action is given the local state, so slider moves can update the shown value.
            // Saving goes through onSaveOpacity.
            val onChangeOpacity: (Float) -> Unit = ChangeLayerOpacityAction(canvasViewModel, opacityState)
            // There are three cases. A tablet screen-width type shows the menu inline on a
            // surface. If the width type is not tablet but isTablet() is true, the same menu opens
            // in a dialog. Otherwise the compact mobile menu is used.
            if (screenType.value.isTablet) {
                CherrypicNewSurface(
                    modifier = Modifier.width(IntrinsicSize.Max),
                    shape = RoundedCornerShape(3.dp),
                    color = STICKIT_GRAY100,
                    shadowElevation = 4.dp,
                    border = BorderStroke(1.dp, STICKIT_GRAY80)
                ) {
                    CanvasPageLayerMenuTablet(
                        onClickLock = ToggleLayerLockAction(canvasViewModel),
                        layerIsLock = isLocked.value,
                        onClickMergeDown = MergeLayerAction(canvasViewModel),
                        canMerge = canMerge.value,
                        onClickDuplicate = DuplicateLayerAction(canvasViewModel),
                        canDuplicate = canDuplicate.value,
                        onClickStickerAdd = onClickStickerAdd,
                        canDelete = canDelete.value,
                        onClickDelete = DeleteLayerAction(canvasViewModel),
                        opacity = opacity,
                        canChangeOpacity = canChangeOpacity.value,
                        onOpacityChanged = onChangeOpacity,
                        onSaveOpacity = onSaveOpacity
                    )
                }
            } else if (isTablet()) {
                // Dismissing the dialog clears openLayerSetting, which removes this whole branch
                // and its opacity state on the next recomposition.
                CherrypicNewDialog(
                    { canvasViewModel.openLayerSetting.value = false },
                    Modifier.width(IntrinsicSize.Max),
                    "layerMenu"
                ) {
                    CanvasPageLayerMenuTablet(
                        onClickLock = ToggleLayerLockAction(canvasViewModel),
                        layerIsLock = isLocked.value,
                        onClickMergeDown = MergeLayerAction(canvasViewModel),
                        canMerge = canMerge.value,
                        onClickDuplicate = DuplicateLayerAction(canvasViewModel),
                        canDuplicate = canDuplicate.value,
                        onClickStickerAdd = onClickStickerAdd,
                        canDelete = canDelete.value,
                        onClickDelete = DeleteLayerAction(canvasViewModel),
                        opacity = opacity,
                        canChangeOpacity = canChangeOpacity.value,
                        onOpacityChanged = onChangeOpacity,
                        onSaveOpacity = onSaveOpacity
                    )
                }
            } else {
                // The sticker callback is wrapped in a lambda remembered against it. Its identity
                // changes only when onClickStickerAdd itself changes.
                CanvasPageLayerMenuMobile(
                    onClickLock = ToggleLayerLockAction(canvasViewModel),
                    layerIsLock = isLocked.value,
                    onClickMergeDown = MergeLayerAction(canvasViewModel),
                    canMerge = canMerge.value,
                    onClickDuplicate = DuplicateLayerAction(canvasViewModel),
                    canDuplicate = canDuplicate.value,
                    onClickStickerAdd = remember(onClickStickerAdd) { { onClickStickerAdd() } },
                    canDelete = canDelete.value,
                    onClickDelete = DeleteLayerAction(canvasViewModel),
                    opacity = opacity,
                    canChangeOpacity = canChangeOpacity.value,
                    onOpacityChanged = onChangeOpacity,
                    onSaveOpacity = onSaveOpacity
                )
            }
        }

        // The layer list is shown only when there are papers. It sits at the top of the Row on
        // tablet screens and at the bottom otherwise. The paste callback gets the same remembered
        // wrapper as the sticker callback above.
        if (canvasViewModel.papers.isNotEmpty()) {
            Canvas_Layers(
                screenType,
                canvasViewModel.paperPath,
                layerMenuExpanded,
                expandLayerMenu,
                canvasViewModel.layers,
                canvasViewModel.layerIndex,
                canvasViewModel.previewIndex,
                if (screenType.value.isTablet) Modifier.align(Alignment.Top)
                else Modifier.align(Alignment.Bottom),
                OpenLayerSettingChangeHandler(canvasViewModel),
                ToggleAllLayersHiddenAction(canvasViewModel),
                CreateLayerAction(canvasViewModel),
                ToggleLayerHiddenAction(canvasViewModel),
                SelectLayerAction(canvasViewModel),
                ReorderLayerAction(canvasViewModel),
                EndReorderLayerAction(canvasViewModel),
                remember(onPaste) { { onPaste() } }
            )
        }
    }

    // The tool bar and its side panels exist only for the tablet width type. Other screens get
    // these controls from outside this function.
    if (screenType.value.isTablet) {
        Row(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 20.dp, top = 12.dp)
        ) {
            // The radius shown and changed is the pen's for PAINT and the eraser's for any other
            // tool. Undo needs 0 <= cursor < records.size and redo needs 0 < cursor <=
            // records.size. With 3 records, cursor 0 allows only undo, cursor 3 allows only redo,
            // and cursor 1 allows both.
            Canvas_ToolsTablet(
                tool = canvasViewModel.tool.value,
                color = canvasViewModel.color.value,
                openColorPalette = openColorPalette,
                onSelectTool = ChangeToolAction(canvasViewModel),
                radius = (if (canvasViewModel.tool.value == Tool.PAINT) canvasViewModel.penRadius else canvasViewModel.eraserRadius).value,
                onRadiusChanged = ChangeRadiusAction(canvasViewModel),
                onRadiusSaved = SaveRadiusAction(canvasViewModel),
                opacity = canvasViewModel.opacity.value,
                onOpacityChanged = ChangeOpacityAction(canvasViewModel),
                onOpacitySaved = canvasViewModel::saveOpacity,
                canUndo = canvasViewModel.cursor.value >= 0 && canvasViewModel.cursor.value < canvasViewModel.records.size,
                onUndo = AddUndoWork(canvasViewModel),
                canRedo = canvasViewModel.cursor.value > 0 && canvasViewModel.cursor.value <= canvasViewModel.records.size,
                onRedo = AddRedoWork(canvasViewModel)
            )
            Spacer(Modifier.width(10.dp))

            // The colour panel wins if both flags are true, so at most one panel is shown. Each
            // BackHandler is composed only while its panel is shown, so the back press closes that
            // panel and nothing else.
            when {
                canvasViewModel.openColor.value -> {
                    BackHandler { canvasViewModel.openColor.value = false }
                    CherrypicNewSurface(
                        modifier = Modifier.size(width = 260.dp, height = 512.dp),
                        shape = RoundedCornerShape(3.dp),
                        color = STICKIT_GRAY100,
                        shadowElevation = 4.dp,
                        border = BorderStroke(1.dp, STICKIT_GRAY90)
                    ) {
                        ColorViewContent(canvasViewModel = canvasViewModel)
                    }
                }
                canvasViewModel.openBrushStudio.value -> {
                    BackHandler { canvasViewModel.openBrushStudio.value = false }
                    CherrypicNewSurface(
                        modifier = Modifier.size(width = 260.dp, height = 512.dp),
                        shape = RoundedCornerShape(3.dp),
                        color = STICKIT_GRAY100,
                        shadowElevation = 4.dp,
                        border = BorderStroke(1.dp, STICKIT_GRAY90)
                    ) {
                        // The brush panel gets the analytics client and the subscription
                        // navigation callback along with the view model.
                        BrushStudioContent(
                            navigateToSubscriptionPlanPage = navigateToSubscriptionPlanPage,
                            amplitude = amplitude,
                            canvasViewModel = canvasViewModel
                        )
                    }
                }
                else -> {}
            }
        }
    }

    // Placement depends on screen type and box height. Tablets taller than 520 dp show the preview
    // at a fixed spot near the tool bar. Shorter tablets centre it. Other screens put it at the
    // bottom-left. The radius state follows the same pen or eraser rule as the tool bar.
    if (canvasViewModel.brushSizePreviewVisibility.value) {
        BrushSizePreview(
            modifier = if (screenType.value.isTablet && maxHeight > 520.dp) {
                Modifier
                    .align(Alignment.TopStart)
                    .padding(top = 124.dp, start = 136.dp)
            } else if (screenType.value.isTablet) Modifier.align(Alignment.Center)
            else Modifier
                .align(Alignment.BottomStart)
                .padding(bottom = 10.dp, start = 20.dp),
            if (canvasViewModel.tool.value == Tool.PAINT) canvasViewModel.penRadius else canvasViewModel.eraserRadius
        )
    }

    // Follows the same three placement cases as the size preview. The offsets are 140 dp further
    // down on tall tablets and 126 dp further right on mobile, so the two previews do not overlap
    // when both are visible.
    if (canvasViewModel.brushOpacityPreviewVisibility.value) {
        BrushOpacityPreview(
            modifier = if (screenType.value.isTablet && maxHeight > 520.dp) {
                Modifier
                    .align(Alignment.TopStart)
                    .padding(top = 264.dp, start = 136.dp)
            } else if (screenType.value.isTablet) Modifier.align(Alignment.Center)
            else Modifier
                .align(Alignment.BottomStart)
                .padding(bottom = 10.dp, start = 146.dp),
            canvasViewModel.opacity
        )
    }
}

/**
 * Holds the content function's arguments and the scope of the enclosing column. Calling the
 * instance as a function renders the canvas area, so an instance can be built once and composed
 * later.
 */
class CanvasPageBoxContent(
    private val columnScope: ColumnScope,
    private val canvasViewModel: CanvasViewModel,
    private val screenType: State<ETypeScreenByWidth>,
    private val colorManager: CherrypicColorManager,
    private val addingProductState: MutableState<Boolean>,
    private val onMakeItemDraft: () -> Unit,
    private val isLocked: State<Boolean>,
    private val canMerge: State<Boolean>,
    private val canDuplicate: State<Boolean>,
    private val onClickStickerAdd: () -> Unit,
    private val canDelete: State<Boolean>,
    private val canChangeOpacity: State<Boolean>,
    private val onSaveOpacity: () -> Unit,
    private val layerMenuExpanded: MutableState<Boolean>,
    private val expandLayerMenu: (Boolean) -> Unit,
    private val onPaste: () -> Unit,
    private val openColorPalette: () -> Unit,
    private val navigateToSubscriptionPlanPage: () -> Unit,
    private val amplitude: Amplitude,
) {

    /**
     * Must be called as a direct child of the Column whose scope was passed in, because weight
     * only has meaning for that Column's own children.
     */
    @Composable
    operator fun invoke() {
        // BoxWithConstraints gives the inner content the measured width and height of the
        // remaining space, so the layout can depend on it. The constructor arguments are forwarded
        // in order to the content function above.
        BoxWithConstraints(
            // Fills the remaining height of the enclosing column.
            modifier = with(columnScope) { Modifier.fillMaxWidth().weight(1f) },
            content = {
                CanvasPageBoxContent(
                    canvasViewModel, screenType, colorManager, addingProductState, onMakeItemDraft, isLocked,
                    canMerge, canDuplicate, onClickStickerAdd, canDelete, canChangeOpacity, onSaveOpacity,
                    layerMenuExpanded, expandLayerMenu, onPaste, openColorPalette, navigateToSubscriptionPlanPage,
                    amplitude,
                )
            }
        )
    }
}
