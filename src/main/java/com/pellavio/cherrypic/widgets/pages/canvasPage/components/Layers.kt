/*
 * Builds the canvas page's layer panel: a toggle tool plus, when expanded, a narrow surface with a
 * show-all toggle, an add button, a long-press reorderable layer list and a clipboard paste icon.
 * Canvas_Layers holds no layer data; it reads the passed State values and list and reports every
 * action through callbacks, so the caller updates the layers and indices. A drag is accepted only
 * on the selected layer. Its moves go to onReorderLayer through dragDropState, and
 * onEndReorderLayer fires once when the drag ends. canPaste gates the paste icon on the clipboard
 * holding an image.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.components

import android.content.ClipboardManager
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.enumData.type.isTablet
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY80
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.theme.color.STICKIT_WHITE
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.reorderable.rememberDragDropState
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.pages.canvasPage.objects.Layer
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Looks only at the primary clip's description, never its data. It returns true only when the
 * first MIME type starts with "image": "image/png" gives true and "text/plain" gives false. An
 * empty clipboard or a clip with zero MIME types gives false, and types after the first are
 * ignored.
 */
fun canPaste(context: android.content.Context): Boolean {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = clipboard.primaryClipDescription ?: return false
    if (clip.mimeTypeCount > 0) {
        val type = clip.getMimeType(0)
        return type.startsWith("image")
    }
    return false
}

/**
 * Places the layer panel and its tool. The tool sits above the panel on tablets and below it
 * otherwise, and the Column's end alignment keeps both against the right edge. Optional callbacks
 * are invoked with ?., so a null one makes its control do nothing. The exceptions are
 * onCreateLayer and onPasteLayer: when either is null, its header row or paste section is not
 * shown at all.
 */
@Composable
fun Canvas_Layers(
    screenType: State<ETypeScreenByWidth>,
    paperPath: File,
    layerMenuExpanded: State<Boolean>,
    expandLayerMenu: ((Boolean) -> Unit)? = null,
    layers: List<Layer>,
    selectedLayerIndex: State<Int>,
    previewLayerIndex: State<Int?>,
    modifier: Modifier,
    onSetting: ((Boolean?) -> Unit)? = null,
    onToggleAllLayers: (() -> Unit)? = null,
    onCreateLayer: (() -> Unit)? = null,
    onToggleLayer: ((Int) -> Unit)? = null,
    onSelectLayer: (Int) -> Unit,
    onReorderLayer: (Int, Int) -> Unit,
    onEndReorderLayer: (Int) -> Unit,
    onPasteLayer: (() -> Unit)? = null
) {
    val context = LocalContext.current

    // 드래그 오버스크롤 자동 스크롤 상태
    var overscrollJob by remember { mutableStateOf<Job?>(null) }
    // Scope for the auto-scroll job; it lives as long as Canvas_Layers stays in composition, so a
    // running scroll is cancelled when the composable leaves.
    val coroutineScope = rememberCoroutineScope()

    // 드래그 드롭
    val dragDropState = rememberDragDropState(
        axis = Axis.VERTICAL,
        onSwap = onReorderLayer
    )
    // 드래그 드롭 시작
    val draggedLayerIndex = remember { mutableIntStateOf(0) }
    // True only for a drag that began on the selected layer; the drag callbacks check it before
    // moving items or reporting the end.
    val canReorder = remember { mutableStateOf(false) }


    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {

        // Tablet layout: the tool comes first, so it appears above the layer surface.
        if (isTablet(screenType.value)) {
            LayerTool(
                modifier = Modifier.padding(8.dp),
                previewPath = previewLayerIndex.value?.let {
                    File(
                        layers[it].path(
                            paperPath
                        ), "thumbnail"
                    )
                },
                openLayers = layerMenuExpanded.value,
                onOpenLayers = { expandLayerMenu?.invoke(!layerMenuExpanded.value) }
            )
        }

        // 레이어창
        if (layerMenuExpanded.value) {
            // Registered only while the panel is expanded, so Back closes the panel instead of
            // being handled elsewhere.
            BackHandler { expandLayerMenu?.invoke(false) }
            // Fixed at 100dp wide. The non-filling weight lets the surface grow with its content
            // but shrink to the height left after the tool.
            CherrypicNewSurface(
                modifier = Modifier
                    .width(100.dp)
                    .weight(1f, false),
                border = BorderStroke(1.dp, STICKIT_GRAY80),
                shape = RoundedCornerShape(3.dp),
                color = STICKIT_GRAY100,
                shadowElevation = 4.dp
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The header row, with the show-all toggle and add button, appears only when
                    // creating layers is allowed.
                    if (onCreateLayer != null) {
                        Spacer(Modifier.height(8.dp))
                        Row(
                            modifier = Modifier
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Spacer(Modifier.width(8.dp))
                            // Shown checked when no layer is hidden, which also holds for an empty
                            // list; with layers [visible, hidden] it shows unchecked.
                            LayerCheckButton(
                                layers.none { it.hidden },
                                { onToggleAllLayers?.invoke() },
                                "layer_select_all"
                            )
                            Spacer(Modifier.width(6.dp))
                            AddButton { onCreateLayer() }
                            Spacer(Modifier.width(8.dp))
                        }
                        Spacer(Modifier.height(4.dp))
                    }
                    // The list also takes a non-filling weight, so with many layers it scrolls
                    // while the header and paste icon keep their space.
                    LazyColumn(
                        state = dragDropState.state,
                        modifier = Modifier
                            .weight(1f, false)
                            .pointerInput(dragDropState) {
                                // A long press starts the drag, and dragDropState resolves which
                                // item is under the finger. Recording selectedLayerIndex here
                                // means the index later passed to onEndReorderLayer is the layer
                                // that was selected when the drag began.
                                detectDragGesturesAfterLongPress(
                                    onDragStart = { offset ->
                                        dragDropState.onDragStart(offset)
                                        // 선택된 레이어만 순서 변경 가능
                                        canReorder.value =
                                            dragDropState.currentIndexOfDraggedItem == selectedLayerIndex.value
                                        draggedLayerIndex.intValue = selectedLayerIndex.value
                                    },
                                    onDrag = { change, offset ->
                                        change.consume()
                                        if (!canReorder.value) return@detectDragGesturesAfterLongPress
                                        dragDropState.onDrag(offset)
                                        if (overscrollJob?.isActive == true) return@detectDragGesturesAfterLongPress
                                        val overScroll = dragDropState.checkForOverScroll()
                                        if (overScroll != 0f) {
                                            // At most one scroll job runs at a time: while one is
                                            // active, later drag events skip the overscroll check.
                                            // A new job scrolls the list by the amount
                                            // checkForOverScroll returned.
                                            overscrollJob = coroutineScope.launch {
                                                dragDropState.state.scrollBy(overScroll)
                                            }
                                        } else {
                                            // No overscroll is needed, so any previous scroll job
                                            // is cancelled.
                                            overscrollJob?.cancel()
                                        }
                                    },
                                    onDragEnd = {
                                        dragDropState.onDragInterrupted()
                                        overscrollJob?.cancel()
                                        if (canReorder.value) {
                                            // Reorder completion is reported only for an accepted
                                            // drag. A cancelled drag goes through onDragCancel and
                                            // never calls onEndReorderLayer. Both paths reset
                                            // canReorder, so the next drag starts unaccepted.
                                            onEndReorderLayer(draggedLayerIndex.intValue)
                                        }
                                        canReorder.value = false
                                    },
                                    onDragCancel = {
                                        dragDropState.onDragInterrupted()
                                        overscrollJob?.cancel()
                                        canReorder.value = false
                                    }
                                )
                            }
                    ) {
                        // LayerListContent returns a function that is applied to this list's
                        // LazyListScope to emit the rows.
                        LayerListContent(
                            layers,
                            dragDropState,
                            selectedLayerIndex,
                            onToggleLayer,
                            paperPath,
                            onSetting,
                            onSelectLayer
                        )(this)
                    }
                    // The paste section, a divider plus the clipboard icon, appears only when
                    // pasting is supported.
                    if (onPasteLayer != null) {
                        // 클립보드 -> 레이어로 붙여넣기
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .height(1.dp)
                                .background(STICKIT_GRAY80)
                        )
                        Spacer(Modifier.height(8.dp))
                        // The icon is always tappable. The click re-checks canPaste, so
                        // onPasteLayer runs only if an image is on the clipboard at that moment.
                        // The colour reflects the clipboard as read during the last composition.
                        CherrypicNewIcon(
                            iconRes = anse.yeeun.stickit.ui.R.drawable.canvas_page_clipboard_icon,
                            modifier = Modifier.cherrypicClickable(onClick = {
                                if (canPaste(context)) onPasteLayer()
                            }),
                            iconSize = 20.dp,
                            minTouchSize = 40.dp,
                            color = if (canPaste(context)) STICKIT_GRAY30 else STICKIT_GRAY80
                        )
                        Spacer(Modifier.height(8.dp))
                    }
                }
            }
        }
        // Phone layout: the tool is placed after the surface so it appears below it; the two
        // isTablet checks are opposite, so exactly one LayerTool is shown.
        if (!isTablet(screenType.value)) {
            LayerTool(
                modifier = Modifier.padding(8.dp),
                previewPath = previewLayerIndex.value?.let {
                    File(
                        layers[it].path(
                            paperPath
                        ), "thumbnail"
                    )
                },
                openLayers = layerMenuExpanded.value,
                onOpenLayers = { expandLayerMenu?.invoke(!layerMenuExpanded.value) }
            )
        }
    }
}

// 레이어창에서 레이어 보이기 설정 변경
@Composable
fun LayerCheckButton(
    isChecked: Boolean,
    onClick: () -> Unit,
    tag: String
) {
    // Shows the open-eye icon when checked and the hide icon otherwise; the tag is passed through
    // to CherrypicNewIconButton unchanged.
    CherrypicNewIconButton(
        iconRes = if (isChecked) R.drawable.all_see_icon else anse.yeeun.stickit.ui.R.drawable.all_hide_2_icon,
        iconSize = 24.dp,
        size = 32.dp,
        onClick = onClick,
        tag = tag
    )
}


// 레이어창에서 레이어 추가하기 버튼
@Composable
private fun AddButton(
    onClick: () -> Unit
) {
    // StickitButton passes a Boolean to onClick; the add action runs only when it is true.
    StickitButton(
        onClick = { if (it) onClick() },
        buttonStyle = EStyleButtonBase.newStyle(
            background = STICKIT_GRAY30,
            pressedBackground = STICKIT_GRAY90,
            shape = RoundedCornerShape(3.dp)
        ),
        tag = "layer_add_button"
    ) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weighted label takes the remaining width, pushing the plus icon to the end of
            // the button.
            Text(
                text = stringResource(R.string.canvas_page_add_layer),
                color = STICKIT_WHITE,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp)
            )

            CherrypicNewIcon(
                iconRes = R.drawable.plus_icon,
                modifier = Modifier,
                color = STICKIT_WHITE,
            )
        }
    }
}
