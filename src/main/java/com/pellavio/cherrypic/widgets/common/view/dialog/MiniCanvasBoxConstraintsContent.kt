/*
 * Builds a drawing toolbar for a canvas, choosing among three layouts from isTablet() and the
 * width that the enclosing BoxWithConstraints reports. The class holds callbacks and caller-owned
 * MutableState objects, and its invoke function reads the canvas view model on every composition
 * to decide which tools appear and whether undo and redo are enabled. When a lasso selection
 * exists, the drawing tools give way to a lasso menu plus undo and redo. User actions are passed
 * on as small action objects built from the view model, and a tinted overlay is composed after
 * everything else while the close alert flag is set.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R

import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_GRAY_200
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_GRAY_400
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_WHITE
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.CabinetTool
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.Canvas_Lasso_Menu
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.CanvasPageIconButton
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.ColorTool
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.EraserTool
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.LassoTool
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.PenTool
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.PickTool
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.RedoTool
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.SpoidTool
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.Tool
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.UndoTool
import com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.canvas.tool.BrushSizeHorizontalSlider
import com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.canvas.tool.OpacityHorizontalSlider

import java.io.File

/**
 * Holds no state of its own beyond constructor values. The two MutableState parameters belong to
 * the caller and are read here during composition, so a write made elsewhere, or by the layer menu
 * toggle, makes this content recompose. showToast, notLoginMessage and navigateToAccounts are used
 * only to build the cabinet callback. colorTheme only tints the final overlay, and openImage is
 * handed unchanged to each ImageButton.
 */
internal class MiniCanvasBoxConstraintsContent(
    private val canvasViewModel: CanvasViewModel,
    private val commentCloseAlertDialogVisibility: MutableState<Boolean>,
    private val colorTheme: EStickitColorTheme,
    private val openImage: () -> Unit,
    private val showToast: (String) -> Unit,
    private val notLoginMessage: String,
    private val navigateToAccounts: () -> Unit,
    private val layerMenuExpanded: MutableState<Boolean>,
) {
    /**
     * Must be called from inside a BoxWithConstraints content lambda. That scope supplies the
     * width that picks the layout, and it also supplies the BoxScope needed by the aligned edge
     * buttons and the overlay. Because it is an operator, an instance is invoked like a function,
     * for example content(this) within that lambda.
     */
    @Composable
    operator fun invoke(boxWithConstraintsScope: BoxWithConstraintsScope) {
        val viewModel = canvasViewModel
        // A tablet layout needs both isTablet() and more than 767 dp of width. Anything else,
        // including a wide window on a device that is not a tablet, falls through to the stacked
        // phone layout at the bottom. Example: a tablet reporting 800 dp takes the scrolling
        // branch, 1000 dp or more takes the fixed row, and exactly 767 dp takes the phone layout.
        if (isTablet() && boxWithConstraintsScope.maxWidth > 767.dp) {
            // The 1000 dp boundary is inclusive, so at exactly 1000 dp the whole toolbar is laid
            // out in one centred row with no scroll modifier and no edge buttons.
            if(boxWithConstraintsScope.maxWidth >= 1_000.dp) {
                // A null lasso means no selection is active, so the full set of drawing tools is
                // shown. Otherwise only undo, redo and the lasso menu remain.
                if (viewModel.lasso.value == null) {
                    // Groups are centred and separated by spacers of fixed widths (24, 13, 24, 12,
                    // 12, 40 and 40 dp). Unlike the 768 to 999 dp branch below, this row has no
                    // scroll modifier.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 22.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Each tool button receives the current tool value and the colour
                            // STICKIT_GRAY90 alongside a callback object built from the view
                            // model. These callback objects are created anew on every
                            // recomposition, unlike the layer menu toggle further down, which is
                            // remembered.
                            PenTool(
                                viewModel.tool.value,
                                STICKIT_GRAY90,
                                SelectPaintTool(viewModel)
                            )

                            EraserTool(
                                viewModel.tool.value,
                                STICKIT_GRAY90,
                                SelectEraseTool(viewModel)
                            )

                            SpoidTool(
                                viewModel.tool.value,
                                STICKIT_GRAY90,
                                SelectSpoidTool(viewModel)
                            )

                            // The view model colour is converted with toInt() before it reaches
                            // ColorTool, so the button always receives an Int whatever numeric
                            // type the colour is stored as.
                            ColorTool(
                                viewModel.color.value.toInt(),
                                OpenColorPicker(viewModel)
                            )
                        }

                        Spacer(modifier = Modifier.width(24.dp))
                        // The slider shows the pen radius only while the tool is Tool.PAINT. For
                        // any other tool value it shows the eraser radius instead. ChangeRadius
                        // and SaveRadius are two separate callback objects, both built from the
                        // view model.
                        BrushSizeHorizontalSlider(
                            modifier = Modifier.align(Alignment.CenterVertically),
                            radius = (if (viewModel.tool.value == Tool.PAINT) viewModel.penRadius else viewModel.eraserRadius).value.toFloat(),
                            onRadiusChanged = ChangeRadius(viewModel),
                            onRadiusSaved = SaveRadius(viewModel)
                        )

                        Spacer(modifier = Modifier.width(13.dp))
                        // Opacity is read from the view model and converted to Float. Changes and
                        // saves go through two separate callback objects, just as for the radius
                        // slider.
                        OpacityHorizontalSlider(
                            modifier = Modifier.align(Alignment.CenterVertically),
                            opacity = viewModel.opacity.value.toFloat(),
                            onOpacityChanged = ChangeOpacity(viewModel),
                            onOpacitySaved = SaveOpacity(viewModel)
                        )

                        Spacer(modifier = Modifier.width(24.dp))
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            LassoTool(
                                viewModel.tool.value,
                                STICKIT_GRAY90, SelectLassoTool(viewModel)
                            )
                            // PickTool receives only the tool and its callback, with no colour
                            // argument, even in the tablet layouts where the other tools get
                            // STICKIT_GRAY90.
                            PickTool(
                                viewModel.tool.value,
                                onSelectSelect = PickToolClick(viewModel)
                            )
                        }

                        Spacer(modifier = Modifier.width(12.dp))
                        // This divider is 1 dp wide and 34 dp tall in CHERRYPIC_GRAY_200. It
                        // separates the lasso and pick group from the layer, cabinet and image
                        // group.
                        Divider(
                            modifier = Modifier
                                .width(1.dp)
                                .height(34.dp),
                            thickness = 1.dp,
                            color = CHERRYPIC_GRAY_200
                        )

                        Spacer(modifier = Modifier.width(12.dp))
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // selected follows layerMenuExpanded directly. The toggle callback is
                            // wrapped in remember keyed on that state object, so the same callback
                            // instance survives recomposition until a different MutableState is
                            // passed in.
                            CanvasPageIconButton(
                                iconId = R.drawable.canvas_page_layer_tool_icon,
                                selectedColor = STICKIT_GRAY90,
                                selected = layerMenuExpanded.value,
                                tag = "commentCanvasMenuLayerMenu",
                                iconSize = 18.dp,
                                onTouched = remember(layerMenuExpanded) { ToggleLayerMenu(layerMenuExpanded) }
                            )
                            // OpenCabinetOrLogin is given the view model together with the toast
                            // function, the not-logged-in message and the account navigation
                            // callback. Those three constructor values reach nothing else in this
                            // class.
                            CabinetTool(
                                OpenCabinetOrLogin(
                                    viewModel,
                                    showToast,
                                    notLoginMessage,
                                    navigateToAccounts
                                )
                            )

                            ImageButton(
                                click = openImage
                            )
                        }

                        Spacer(modifier = Modifier.width(40.dp))
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Undo and redo test overlapping cursor ranges against records.size.
                            // With three records, cursor 0 enables only undo, cursor 3 enables
                            // only redo, and cursor 1 or 2 enables both. With no records and
                            // cursor 0, neither is enabled. A negative cursor, or one above
                            // records.size, disables both. The same two expressions are repeated
                            // in every layout, so a change to the rule must be made in each copy.
                            UndoTool(
                                canUndo = viewModel.cursor.value >= 0 && viewModel.cursor.value < viewModel.records.size,
                                onUndo = UndoAction(viewModel)
                            )

                            RedoTool(
                                canRedo = viewModel.cursor.value > 0 && viewModel.cursor.value <= viewModel.records.size,
                                onRedo = RedoAction(viewModel)
                            )
                        }

                        Spacer(modifier = Modifier.width(40.dp))
                        // The clear action is built from the view model like the others and placed
                        // last, 40 dp after the undo and redo group.
                        ClearButton(
                            onClick = ClearPaperAction(viewModel)
                        )
                    }
                } else {
                    // With a lasso active, the row splits its leftover width between two weighted
                    // children: undo and redo on the start side, and a weighted spacer at the end.
                    // The lasso menu sits between them at its own measured width.
                    Row(
                        modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            modifier = Modifier.weight(1f),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            UndoTool(
                                canUndo = viewModel.cursor.value >= 0 && viewModel.cursor.value < viewModel.records.size,
                                onUndo = UndoAction(viewModel)
                            )

                            RedoTool(
                                canRedo = viewModel.cursor.value > 0 && viewModel.cursor.value <= viewModel.records.size,
                                onRedo = RedoAction(viewModel)
                            )
                        }

                        // getOrNull returns null when layerIndex is negative or not below the
                        // layer count. In that case the lasso menu is skipped entirely and only
                        // undo and redo show. Example: with two layers and an index of 2, no menu
                        // is drawn.
                        val layer = viewModel.layers.getOrNull(viewModel.layerIndex.value)
                        if (layer != null) {
                            // Without a lasso path the selection counts as editable
                            val sourceExists = viewModel.lassoPath?.let { File(it, "source").exists() } ?: true
                            // canUpload is false only when the layer's itemInfo exists and its
                            // cherrypicOnly is true. A null itemInfo, or a cherrypicOnly of false
                            // or null, leaves it true.
                            val canUpload = layer.itemInfo?.cherrypicOnly != true

                            // The flip axis goes through the axis parameter, while onFlipClick
                            // receives NoOpAction. Dismiss and delete requests go to
                            // RemoveLassoAction and CutLassoAction. isVertical is false in every
                            // layout, and onUploadClick is null while canUpload is still supplied.
                            Canvas_Lasso_Menu(
                                axis = FlipLassoAction(viewModel),
                                isEditable = sourceExists,
                                onDismissRequest = RemoveLassoAction(viewModel),
                                canUpload = canUpload,
                                onDeleteClick = CutLassoAction(viewModel),
                                onFlipClick = NoOpAction,
                                isVertical = false,
                                onUploadClick = null
                            )
                        }

                        // This spacer has the same weight as the undo and redo row, so after the
                        // menu is measured both get equal leftover width and the menu ends up
                        // centred in the row.
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            } else {
                // This branch covers tablets wider than 767 dp and narrower than 1000 dp. The
                // scroll state and coroutine scope are created at this level so that the toolbar
                // row and both edge buttons below share them.
                val scrollState = rememberScrollState()
                // The coroutine scope is passed only to the two edge buttons, and it is tied to
                // this composition.
                val coroutineScope = rememberCoroutineScope()
                if (viewModel.lasso.value == null) {
                    // horizontalScroll gets enabled = false, so the user cannot drag this row. Its
                    // offset changes only through code holding scrollState, and the two edge
                    // buttons below are the only other places it is passed to.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 22.dp)
                            .horizontalScroll(scrollState, enabled = false),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The row's content matches the wide layout item for item; only the outer
                        // row's disabled scrolling and the edge buttons differ. An edit made to
                        // one copy is not picked up by the other.
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            PenTool(
                                viewModel.tool.value,
                                STICKIT_GRAY90,
                                SelectPaintTool(viewModel)
                            )

                            EraserTool(
                                viewModel.tool.value,
                                STICKIT_GRAY90,
                                SelectEraseTool(viewModel)
                            )

                            SpoidTool(
                                viewModel.tool.value,
                                STICKIT_GRAY90,
                                SelectSpoidTool(viewModel)
                            )

                            ColorTool(
                                viewModel.color.value.toInt(),
                                OpenColorPicker(viewModel)
                            )
                        }

                        Spacer(modifier = Modifier.width(24.dp))
                        BrushSizeHorizontalSlider(
                            modifier = Modifier.align(Alignment.CenterVertically),
                            radius = (if (viewModel.tool.value == Tool.PAINT) viewModel.penRadius else viewModel.eraserRadius).value.toFloat(),
                            onRadiusChanged = ChangeRadius(viewModel),
                            onRadiusSaved = SaveRadius(viewModel)
                        )

                        Spacer(modifier = Modifier.width(13.dp))
                        OpacityHorizontalSlider(
                            modifier = Modifier.align(Alignment.CenterVertically),
                            opacity = viewModel.opacity.value.toFloat(),
                            onOpacityChanged = ChangeOpacity(viewModel),
                            onOpacitySaved = SaveOpacity(viewModel)
                        )

                        Spacer(modifier = Modifier.width(24.dp))
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            LassoTool(
                                viewModel.tool.value,
                                STICKIT_GRAY90, SelectLassoTool(viewModel)
                            )

                            PickTool(
                                viewModel.tool.value,
                                onSelectSelect = PickToolClick(viewModel)
                            )
                        }

                        Spacer(modifier = Modifier.width(12.dp))
                        Divider(
                            modifier = Modifier
                                .width(1.dp)
                                .height(34.dp),
                            thickness = 1.dp,
                            color = CHERRYPIC_GRAY_200
                        )

                        Spacer(modifier = Modifier.width(12.dp))
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            CanvasPageIconButton(
                                iconId = R.drawable.canvas_page_layer_tool_icon,
                                selectedColor = STICKIT_GRAY90,
                                selected = layerMenuExpanded.value,
                                tag = "commentCanvasMenuLayerMenu",
                                iconSize = 18.dp,
                                onTouched = remember(
                                    layerMenuExpanded
                                ) { ToggleLayerMenu(layerMenuExpanded) }
                            )

                            CabinetTool(
                                OpenCabinetOrLogin(
                                    viewModel,
                                    showToast,
                                    notLoginMessage,
                                    navigateToAccounts
                                )
                            )

                            ImageButton(
                                click = openImage
                            )
                        }

                        Spacer(modifier = Modifier.width(40.dp))
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            UndoTool(
                                canUndo = viewModel.cursor.value >= 0 && viewModel.cursor.value < viewModel.records.size,
                                onUndo = UndoAction(viewModel)
                            )

                            RedoTool(
                                canRedo = viewModel.cursor.value > 0 && viewModel.cursor.value <= viewModel.records.size,
                                onRedo = RedoAction(viewModel)
                            )
                        }

                        Spacer(modifier = Modifier.width(40.dp))
                        ClearButton(
                            onClick = ClearPaperAction(viewModel)
                        )
                    }
                    // The back button is drawn over the start edge of the row on a
                    // CHERRYPIC_TRUE_WHITE surface. with(boxWithConstraintsScope) is needed
                    // because align(Alignment.CenterStart) is a BoxScope modifier and this code
                    // does not run with that scope as receiver. The button object is built and
                    // then invoked at once with ().
                    CherrypicNewSurface(
                        modifier = with(boxWithConstraintsScope) { Modifier.align(Alignment.CenterStart) },
                        color = CHERRYPIC_TRUE_WHITE,
                        content = { MiniCanvasBackButton(scrollState, coroutineScope)() }
                    )

                    // Only the forward button is conditional. It appears while
                    // scrollState.canScrollForward is true and disappears once the row sits at its
                    // end or fits without scrolling. The back button above has no such check. Note
                    // that MiniCanvasForwardButton takes its two arguments in the reverse order
                    // from MiniCanvasBackButton.
                    if (scrollState.canScrollForward)
                        CherrypicNewSurface(
                            modifier = with(boxWithConstraintsScope) { Modifier.align(Alignment.CenterEnd) },
                            color = CHERRYPIC_TRUE_WHITE,
                            content = { MiniCanvasForwardButton(coroutineScope, scrollState)() }
                        )
                } else {
                    // This is the same lasso layout as the wide branch, except that
                    // Arrangement.SpaceBetween is set as the horizontal arrangement.
                    Row(
                        modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            modifier = Modifier.weight(1f),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            UndoTool(
                                canUndo = viewModel.cursor.value >= 0 && viewModel.cursor.value < viewModel.records.size,
                                onUndo = UndoAction(viewModel)
                            )

                            RedoTool(
                                canRedo = viewModel.cursor.value > 0 && viewModel.cursor.value <= viewModel.records.size,
                                onRedo = RedoAction(viewModel)
                            )
                        }

                        // This is the same out-of-range-safe layer lookup, lasso menu and argument
                        // set as the wide branch. Both copies have to be kept in step.
                        val layer = viewModel.layers.getOrNull(viewModel.layerIndex.value)
                        if (layer != null) {
                            // With a non-null lassoPath, isEditable requires an entry named source
                            // inside that directory. File.exists() runs on the file system on
                            // every recomposition of this branch.
                            val sourceExists = viewModel.lassoPath?.let { File(it, "source").exists() } ?: true
                            val canUpload = layer.itemInfo?.cherrypicOnly != true

                            Canvas_Lasso_Menu(
                                axis = FlipLassoAction(viewModel),
                                isEditable = sourceExists,
                                onDismissRequest = RemoveLassoAction(viewModel),
                                canUpload = canUpload,
                                onDeleteClick = CutLassoAction(viewModel),
                                onFlipClick = NoOpAction,
                                isVertical = false,
                                onUploadClick = null
                            )
                        }

                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        } else {
            // The phone layout is also used for tablets at or below 767 dp. It is a column holding
            // an upper section and a lower toolbar, each preceded by a full-width
            // CHERRYPIC_GRAY_400 divider.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 1.dp,
                    color = CHERRYPIC_GRAY_400
                )
                // While no lasso is active, the 58 dp upper row carries the two sliders, the spoid
                // and the colour button. The pen, eraser, lasso and pick tools move down into the
                // lower toolbar.
                if (viewModel.lasso.value == null) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(58.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The radius rule is the same as in the tablet layouts: the pen radius for
                        // Tool.PAINT and the eraser radius for any other tool.
                        BrushSizeHorizontalSlider(
                            modifier = Modifier.align(Alignment.CenterVertically),
                            radius = (if (viewModel.tool.value == Tool.PAINT) viewModel.penRadius else viewModel.eraserRadius).value.toFloat(),
                            onRadiusChanged = ChangeRadius(viewModel),
                            onRadiusSaved = SaveRadius(viewModel)
                        )
                        Spacer(modifier = Modifier.width(16.dp))
                        OpacityHorizontalSlider(
                            modifier = Modifier.align(Alignment.CenterVertically),
                            opacity = viewModel.opacity.value.toFloat(),
                            onOpacityChanged = ChangeOpacity(viewModel),
                            onOpacitySaved = SaveOpacity(viewModel)
                        )
                        Spacer(modifier = Modifier.width(15.dp))
                        // In this layout SpoidTool, and below it PenTool, EraserTool, LassoTool
                        // and PickTool, are called with named arguments and without the
                        // STICKIT_GRAY90 colour that the tablet layouts pass.
                        SpoidTool(
                            viewModel.tool.value,
                            onSelectSpoid = SelectSpoidTool(viewModel)
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        ColorTool(
                            viewModel.color.value.toInt(),
                            OpenColorPicker(viewModel)
                        )
                    }
                } else {
                    // With a lasso, the menu replaces the upper row and is centred through the
                    // ColumnScope align modifier. If the layer index is out of range, nothing
                    // appears between the two dividers.
                    val layer3 = viewModel.layers.getOrNull(viewModel.layerIndex.value)
                    if (layer3 != null) {
                        val sourceExists2 = viewModel.lassoPath?.let { File(it, "source").exists() } ?: true
                        val canUpload2 = layer3.itemInfo?.cherrypicOnly != true

                        Canvas_Lasso_Menu(
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            axis = FlipLassoAction(viewModel),
                            isEditable = sourceExists2,
                            onDismissRequest = RemoveLassoAction(viewModel),
                            canUpload = canUpload2,
                            onDeleteClick = CutLassoAction(viewModel),
                            onFlipClick = NoOpAction,
                            isVertical = false,
                            onUploadClick = null
                        )
                    }
                }
                //toolbar
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 1.dp,
                    color = CHERRYPIC_GRAY_400
                )
                // The lower toolbar does scroll by touch. Its scroll state is remembered inline,
                // so its offset is shared with nothing else in this class.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, top = 9.dp, end = 20.dp, bottom = 25.dp)
                        .horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The lasso check is made a second time inside the toolbar. Without a lasso,
                    // the full set of tool, cabinet, image, undo, redo and clear buttons is shown.
                    // With a lasso, only undo and redo are shown.
                    if (viewModel.lasso.value == null) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            PenTool(
                                tool = viewModel.tool.value,
                                onSelectPen = SelectPaintTool(viewModel)
                            )

                            EraserTool(
                                tool = viewModel.tool.value,
                                onSelectEraser = SelectEraseTool(viewModel)
                            )

                            LassoTool(
                                tool = viewModel.tool.value,
                                onSelectLasso = SelectLassoTool(viewModel)
                            )

                            PickTool(
                                tool = viewModel.tool.value,
                                onSelectSelect = PickToolClick(viewModel)
                            )
                        }
                        // The 1 dp by 34 dp divider is flanked by 8 dp spacers here, narrower than
                        // the 12 dp used in the tablet layouts.
                        Spacer(modifier = Modifier.width(8.dp))
                        Divider(
                            modifier = Modifier
                                .width(1.dp)
                                .height(34.dp),
                            thickness = 1.dp,
                            color = CHERRYPIC_GRAY_200
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        CabinetTool(
                            OpenCabinetOrLogin(
                                viewModel,
                                showToast,
                                notLoginMessage,
                                navigateToAccounts
                            )
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        ImageButton(
                            click = openImage
                        )
                        Spacer(modifier = Modifier.width(22.dp))
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            UndoTool(
                                canUndo = viewModel.cursor.value >= 0 && viewModel.cursor.value < viewModel.records.size,
                                onUndo = UndoAction(viewModel)
                            )

                            RedoTool(
                                canRedo = viewModel.cursor.value > 0 && viewModel.cursor.value <= viewModel.records.size,
                                onRedo = RedoAction(viewModel)
                            )
                        }
                        Spacer(modifier = Modifier.width(22.dp))
                        ClearButton(
                            onClick = ClearPaperAction(viewModel)
                        )
                    } else {
                        // In the lasso case, undo and redo sit directly in the centred row rather
                        // than in a spacedBy(4.dp) group, so there is no gap between them.
                        UndoTool(
                            canUndo = viewModel.cursor.value >= 0 && viewModel.cursor.value < viewModel.records.size,
                            onUndo = UndoAction(viewModel)
                        )

                        RedoTool(
                            canRedo = viewModel.cursor.value > 0 && viewModel.cursor.value <= viewModel.records.size,
                            onRedo = RedoAction(viewModel)
                        )
                    }
                }
            }
        }

        // Reading the flag's value subscribes this composition to it. The overlay is composed
        // after every layout branch, so inside the Box it is drawn above the toolbar.
        // matchParentSize sizes it to the Box without changing the Box's own size. It has no
        // content, uses the theme's color200 at 80% alpha, and is given NoOpAction as its click
        // handler.
        if (commentCloseAlertDialogVisibility.value) {
            CherrypicNewSurface(
                modifier = with(boxWithConstraintsScope) { Modifier.matchParentSize() }
                    .cherrypicClickable(onClick = NoOpAction),
                color = colorTheme.color200.copy(alpha = 0.8f),
                content = {}
            )
        }
    }
}
