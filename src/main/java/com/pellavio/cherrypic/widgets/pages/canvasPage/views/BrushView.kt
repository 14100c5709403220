/*
 * Builds the brush library panel of the canvas page and the option panels that edit a brush's tip
 * and pressure values. BrushView keeps the brush list, the selected index and the finger setting
 * in saveable Compose state. On entering composition it fills the list from a JSON file named
 * "brushes" under Brush.getBrushesPath, falling back to built-in defaults, then restores the
 * selected index from CanvasSettingRepository. List changes are written back by rewriting the
 * whole file together with the index, while a selection stores only the index. Users without the
 * usingCherryStudio flag see at most five brushes and an upsell card instead of the add item, and
 * BrushViewPopupComposable hosts BrushView in a dialog on tablets and a bottom sheet elsewhere.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAbsoluteAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY50
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.repositories.repo.CanvasSettingRepository
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.utils.snapshotStateList.rememberStateListSaveable
import com.pellavio.cherrypic.widgets.common.component.bottomSheet.CherrypicNewBottomSheet
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitWhiteStyleButton
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewImage
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.switch_.CherrypicNewSwitch
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.pages.canvasPage.clamp
import java.io.File
import kotlin.math.min
import kotlin.math.roundToInt
import org.json.JSONArray

/**
 * Shows the library list under a finger-input switch. onChangeBrush receives the brush and its
 * list index when the user selects a brush, and after a reset or delete that leaves the list
 * non-empty. The initial load in the LaunchedEffect below only sets brushIndex and does not call
 * it. navigateToSubscriptionPlanPage is passed on to the upsell card shown when the
 * usingCherryStudio flag is off.
 */
@Composable
fun BrushView(
    modifier: Modifier = Modifier,
    navigateToSubscriptionPlanPage : () -> Unit,
    onChangeBrush: (brush: Brush, index: Int) -> Unit,

) {
    // Holds the library in list order, and brushIndex and the repository store positions in it.
    // Although saveable, it is cleared and refilled from disk by the LaunchedEffect each time
    // BrushView enters composition.
    val brushes = rememberStateListSaveable { mutableStateListOf<Brush>() }

    // Selected position in brushes, compared against each item's index to mark it selected and
    // mirrored to the repository by selectBrush and saveBrushes.
    val brushIndex = rememberSaveable { mutableIntStateOf(0) }

    // A single state object handed to every BrushItem, so all items read and write the same flag.
    val openSetting = rememberSaveable { mutableStateOf(false) }

    val context = LocalContext.current
    // The repository is fetched on each composition and passed to the local helpers, which take
    // all their state as parameters rather than capturing it.
    val repository = getRepositoryProvider().canvasSettingRepo()
    val userInfo = getUserInfo()
    // Seeded from the repository only when no saved value exists; after that the switch keeps this
    // state and the repository in step.
    val useFinger = rememberSaveable { mutableStateOf(repository.getUseFinger()) }

    // Serializes the whole list, in order, as a JSON array of brush.toJSON() objects, overwrites
    // the "brushes" file, then stores the current index. The write comes first, so if it throws
    // the index is not stored either. Any exception is swallowed and the in-memory list is left as
    // it is.
    fun saveBrushes(
        context: Context,
        list: SnapshotStateList<Brush>,
        repository: CanvasSettingRepository,
        brushIndex: MutableIntState
    ) {
        try {
            val brushesLibraryPath = File(
                Brush.getBrushesPath(context),
                "brushes"
            )

            brushesLibraryPath.writeText(
                JSONArray(
                    list.map { brush -> brush.toJSON() }
                ).toString()
            )
            repository.saveBrushIndex(brushIndex.intValue)
        } catch (e: Exception) {
        }
    }

    // Rebuilds the list from the library file, trimming it to the subscription limit and skipping
    // unreadable entries, or falls back to the five default brushes. When getBrushesPath returns
    // null nothing is added, and the list stays empty without reaching the fallback.
    fun loadBrushes(
        list: SnapshotStateList<Brush>,
        context: Context,
        info: CherrypicUserInfo,
        repository: CanvasSettingRepository,
        brushIndex: MutableIntState
    ) {
        // Cleared first so a reload never appends to brushes that rememberStateListSaveable
        // restored.
        list.clear()
        try {
            val brushesLibraryPath = Brush.getBrushesPath(context)
            if (brushesLibraryPath != null) {
                if (!brushesLibraryPath.exists()) {
                    // The directory has to exist before saveBrushes can later write the file into
                    // it.
                    brushesLibraryPath.mkdirs()
                }
                val brushesLibraryFile = File(brushesLibraryPath, "brushes")

                // Any failure from here on (no directory, missing file, unparsable JSON) drops into
                // the catch below, which shows the defaults and stores them only when no library
                // file exists yet. An entry that fails in Brush.fromJSON is skipped.
                val brushes = JSONArray(brushesLibraryFile.readText())

                // Without Cherry Studio only the first five saved brushes are available
                val count = if(info.usingCherryStudio) brushes.length() else min(5, brushes.length())

                // Worked example: with eight saved entries and the flag off, count is 5, so
                // entries 0 to 4 are read. If entry 2 fails to parse, the list gets four brushes
                // and the later ones shift down by one, so a stored index may then name a
                // different brush.
                list.addAll(
                    (0 until count).mapNotNull {
                        // Catching per entry keeps one bad object from sending the whole load into
                        // the catch block, which would show only the defaults.
                        runCatching {
                            Brush.fromJSON(
                                brushes.getJSONObject(it),
                                context
                            )
                        }.getOrNull()
                    }
                )
            }
        } catch (e: Exception) {
            // No readable library: fall back to the default brushes and store them only if no
            // library file exists yet
            list.addAll(
                listOf(
                    Brush.getPenBrush(context),
                    Brush.getPencilBrush(context),
                    Brush.getSizeBrush(context),
                    Brush.getOpacityBrush(context),
                    Brush.getAirBrush(context)
                )
            )
            // Previews are drawn for the newly created default brushes before they are stored.
            list.forEach { it.drawPreview(context) }
            // An existing but unreadable file is therefore left on disk, and the defaults stay
            // only in memory until the next saveBrushes call overwrites it.
            if (Brush.getBrushesPath(context)?.let { File(it, "brushes").exists() } != true) {
                saveBrushes(context, list, repository, brushIndex)
            }
        }
    }

    // The caller is told about the brush first, then the selection state and the stored index
    // change. Only the index is persisted here, and the library file is not rewritten.
    fun selectBrush(
        changeBrush: (brush: Brush, index: Int) -> Unit,
        list: SnapshotStateList<Brush>,
        brushIndex: MutableIntState,
        repository: CanvasSettingRepository,
        index: Int
    ) {
        changeBrush(list[index], index)
        brushIndex.intValue = index
        repository.saveBrushIndex(index)
    }

    // Acts on the brush at brushIndex. Built-in brushes are recognised only by their icon
    // resource, so any brush carrying one of these five icons is reset rather than removed. The
    // list and index are saved in both cases.
    fun resetOrDelete(
        list: SnapshotStateList<Brush>,
        brushIndex: MutableIntState,
        context: Context,
        repository: CanvasSettingRepository
    ) {
        // Built-in brushes are reset to their defaults, custom brushes are removed
        val brush = when(list[brushIndex.intValue].icon) {
            R.drawable.ic_brush_pen -> Brush.getPenBrush(context)
            R.drawable.ic_brush_pencil -> Brush.getPencilBrush(context)
            R.drawable.ic_brush_opacity -> Brush.getOpacityBrush(context)
            R.drawable.ic_brush_air -> Brush.getAirBrush(context)
            R.drawable.ic_brush_size -> Brush.getSizeBrush(context)
            else -> {
                // After removal brushIndex moves back to the new last item when the last item was
                // removed, and when the list becomes empty it is 0 and points at nothing.
                list.removeAt(brushIndex.intValue)
                // Example: removing index 5 from six brushes leaves five and moves the index to 4.
                // Removing index 2 leaves the index at 2, which now names the brush that was at 3.
                if (brushIndex.intValue >= list.size) {
                    brushIndex.intValue = maxOf(0, list.size - 1)
                }
                null
            }
        }
        // A reset replaces the brush at the same index, so the selection does not move, and the
        // replacement's preview is drawn before saving.
        if(brush != null) {
            list[brushIndex.intValue] = brush
            list[brushIndex.intValue].drawPreview(context)
        }

        // Saving runs after both branches, so the file and the stored index match the list after
        // the change.
        saveBrushes(
            context,
            list,
            repository,
            brushIndex
        )
    }

    // Appends a new custom brush, with its preview drawn, to the end of the list. brushIndex is
    // not moved, so the current selection stays selected, and the list and index are saved.
    fun add(
        context: Context,
        list: SnapshotStateList<Brush>,
        repository: CanvasSettingRepository,
        brushIndex: MutableIntState
    ) {
        val brush = Brush.getCustomBrush(context)
        brush.drawPreview(context)
        list.add(brush)
        saveBrushes(
            context,
            list,
            repository,
            brushIndex
        )
    }

    // Keyed on Unit, so it runs once each time BrushView enters composition and not on
    // recomposition. The index is restored only after loading because its bounds come from the
    // loaded size: with five brushes and a stored 7, clamp receives bounds 0 and 4. With an empty
    // list the upper bound passed is -1.
    LaunchedEffect(Unit){
        loadBrushes(brushes, context, userInfo, repository, brushIndex)
        brushIndex.intValue = repository.getBrushIndex().clamp(0, brushes.size - 1)
    }

    val amplitude = getAmplitude()

    Column(
        modifier = Modifier.then(modifier)
    ) {
        CherrypicNewText(
            R.string.canvas_page_brush_library,
            Modifier.padding(20.dp),
            color = CHERRYPIC_TRUE_BLACK,
            fontSize = 16f,
            lineHeight = 28f
        )

        Row(
            modifier = Modifier
                .padding(10.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CherrypicNewText(
                R.string.canvas_page_brush_use_finger,
                color = CHERRYPIC_TRUE_BLACK,
                fontSize = 12f,
                lineHeight = 16f
            )

            // The local state flips at once so the switch redraws, the choice is persisted for
            // later sessions, and an analytics event named finger_setting is sent with type "on"
            // or "off".
            CherrypicNewSwitch(
                checked = useFinger.value,
                onCheckedChange = {
                    useFinger.value = it
                    repository.saveUseFinger(it)
                    amplitude.track("finger_setting", mapOf("type" to if(it){"on"}else{"off"}))
                }
            )
        }

        // Weight with fill = false gives the list at most the height left below the header and the
        // switch row, while letting it shrink to its content when short, so long libraries scroll
        // inside that space.
        LazyColumn(
            modifier = Modifier
                .weight(1f, fill = false),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally

        ) {
            // Items are addressed by position, and each item's callbacks capture that index.
            items(brushes.size) { index ->
                BrushItem(
                    brush = brushes[index],
                    selected = brushIndex.intValue == index,
                    openSetting = openSetting,
                    userInfo = userInfo,
                    onSelect = { selectBrush(onChangeBrush, brushes, brushIndex, repository, index) },
                    onResetOrDelete = {
                        resetOrDelete(brushes, brushIndex, context, repository)
                        if (brushes.isNotEmpty()) {
                            // brushIndex is read after resetOrDelete has updated it, so the
                            // reported brush is the one now at the selection. The isNotEmpty check
                            // avoids indexing an emptied list after the last brush is deleted.
                            onChangeBrush(brushes[brushIndex.intValue], brushIndex.intValue)
                        }
                    },
                    onChanged = { saveBrushes(context, brushes, repository, brushIndex) }
                )
            }

            // The same flag decides in loadBrushes whether the five-brush limit applies. With it
            // the list ends in an add item, without it in the upsell card.
            if(userInfo.usingCherryStudio){
                item {
                    CherryStudioItem(
                        onAdd = { add(context, brushes, repository, brushIndex) }
                    )
                }

            }else{
                item {
                    BrushStudioPreview(
                        navigateToSubscriptionPlanPage = navigateToSubscriptionPlanPage
                    )
                }
            }
        }
    }
}

/**
 * Renders the upsell card alone inside the theme with a no-op navigation callback.
 */
@Preview
@Composable
private fun BrushStudioPreviewPreview() {
    CherrypicTheme{
        BrushStudioPreview(
            Modifier,
        ) {

        }
    }
}

/**
 * Static upsell card with an icon, a title and description, a preview image beside a function
 * list, a mock slider and a subscribe button that calls navigateToSubscriptionPlanPage. Nothing in
 * it reads brush state.
 */
@Composable
internal fun BrushStudioPreview(
    modifier: Modifier = Modifier,
    navigateToSubscriptionPlanPage: () -> Unit,
) {
    val colorManager = getColorManager()
    CherrypicNewSurface(
        modifier = modifier,
        color = STICKIT_GRAY100,
    ) {
        Column {
            Spacer(Modifier.height(15.dp))

            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                Spacer(modifier = Modifier.width(10.dp))

                CherrypicNewIcon(
                    resId = anse.yeeun.stickit.ui.R.drawable.ic_brush_brush,
                    tintColor = STICKIT_GRAY30,
                    iconSize = 30.dp,
                    size = 30.dp
                )

                Spacer(modifier = Modifier.width(8.dp))

                Column {
                    StickitText(
                        R.string.canvas_page_brush_preview_title,
                        Modifier,
                        STICKIT_GRAY0,
                        ETypographyStickit.Companion.newStyle(
                            16.sp,
                            22.sp,
                            FontWeight(700),
                            TextAlign.Start
                        )
                    )

                    Spacer(modifier = Modifier.height(4.dp))
                    StickitText(
                        R.string.canvas_page_brush_preview_description,
                        Modifier,
                        STICKIT_GRAY30,
                        ETypographyStickit.Companion.newStyle(
                            14.sp,
                            20.sp,
                            FontWeight(500),
                            TextAlign.Start
                        )
                    )
                }

                Spacer(modifier = Modifier.width(15.dp))
            }

            Spacer(modifier = Modifier.height(10.dp))

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 20.dp
                    )
            ) {
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    CherrypicNewImage(
                        resId = anse.yeeun.stickit.ui.R.drawable.canvas_page_brush_studio_preview,
                        modifier = Modifier.size(72.dp, 24.dp),
                    )

                    Spacer(modifier = Modifier.width(15.dp))

                    StickitText(
                        R.string.canvas_page_brush_preview_function_list,
                        Modifier.weight(1f),
                        STICKIT_GRAY30,
                        ETypographyStickit.Companion.newStyle(
                            12.sp,
                            20.sp,
                            FontWeight(600),
                            TextAlign.End
                        )
                    )
                }

                Spacer(modifier = Modifier.height(4.dp))

                // The mock slider is drawn in layers. The Box takes the height of its tallest
                // child, the 12 dp dot, so the two 3 dp bars, centred vertically, run through the
                // dot's middle.
                Box(
                    contentAlignment = Alignment.TopStart
                ) {
                    CherrypicNewSurface(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .fillMaxWidth()
                            .height(3.dp),
                        shape = CircleShape,
                        color = STICKIT_GRAY90
                    )

                    // The filled part covers 75% of the width, starting at the left edge.
                    CherrypicNewSurface(
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .fillMaxWidth(0.75f)
                            .height(3.dp),
                        shape = CircleShape,
                        color = colorManager.color0
                    )

                    // A horizontal bias of 0.5 on the -1 to 1 scale maps to (0.5 + 1) / 2 = 0.75
                    // of the free width, which places the dot near the end of the filled bar.
                    CherrypicNewSurface(
                        modifier = Modifier
                            .size(12.dp)
                            .align(BiasAbsoluteAlignment(0.5f, 0f)),
                        shape = CircleShape,
                        color = colorManager.color0
                    )
                }

                Spacer(Modifier.height(16.dp))

                StickitButton(
                    onClick = { navigateToSubscriptionPlanPage() },
                    style = stickitWhiteStyleButton(),
                    text = "subscribe",
                    modifier = Modifier
                        .fillMaxWidth(),
                ) {
                }
            }

            Spacer(Modifier.height(19.dp))
        }
    }
}

/**
 * Stateless editor for five tip values. Each Slider shows the value read from tip and reports
 * every drag step through its own callback. onChanged is wired to every slider's
 * onValueChangeFinished, so it fires once per finished gesture rather than on each step. The
 * section starts expanded, and its open state survives configuration changes through
 * rememberSaveable.
 */
@Composable
fun BrushTipOptionView(
    tip: TipOption,
    onDiameterChanged: (diameter: Float) -> Unit,
    onFadeChanged: (fade: Float) -> Unit,
    onDensityChanged: (density: Float) -> Unit,
    onRandomChanged: (random: Float) -> Unit,
    onSpacingChanged: (spacing: Float) -> Unit,
    onChanged: () -> Unit

) {
    val open = rememberSaveable { mutableStateOf(true) }

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .clickable { open.value = !open.value },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            CherrypicNewIcon(
                resId = R.drawable.ic_toggle,
                size = 14.dp,
                iconSize = 40.dp
            )

            CherrypicNewText(
                R.string.canvas_page_brush_view_tip,
                color = CHERRYPIC_TRUE_BLACK,
                fontSize = 12f,
                lineHeight = 16f
            )
        }

        if(open.value){
            Column(
                modifier = Modifier
                    .padding(start = 40.dp, end = 20.dp)
                    .fillMaxWidth()
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    CherrypicNewText(
                        R.string.canvas_page_brush_view_tip_diameter,
                        color = CHERRYPIC_TRUE_BLACK,
                        fontSize = 11f,
                        lineHeight = 16f
                    )

                    // Each label shows its value as a rounded percent; for example, a diameter of
                    // 0.375 gives 38%.
                    CherrypicNewText(
                        "${(tip.diameter * 100).roundToInt()}%",
                        color = STICKIT_GRAY50,
                        fontSize = 8f,
                        lineHeight = 16f
                    )
                }

                // The lower bound of 0.01 keeps diameter, fade, density and spacing above zero.
                Slider(
                    value = tip.diameter,
                    onValueChange = onDiameterChanged,
                    valueRange = 0.01f..1f,
                    onValueChangeFinished = onChanged
                )

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    CherrypicNewText(
                        R.string.canvas_page_brush_view_tip_fade,
                        color = CHERRYPIC_TRUE_BLACK,
                        fontSize = 11f,
                        lineHeight = 16f
                    )

                    CherrypicNewText(
                        "${(tip.fade * 100).roundToInt()}%",
                        color = STICKIT_GRAY50,
                        fontSize = 8f,
                        lineHeight = 16f
                    )
                }

                Slider(
                    value = tip.fade,
                    onValueChange = onFadeChanged,
                    valueRange = 0.01f..1f,
                    onValueChangeFinished = onChanged
                )

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    CherrypicNewText(
                        R.string.canvas_page_brush_view_tip_density,
                        color = CHERRYPIC_TRUE_BLACK,
                        fontSize = 11f,
                        lineHeight = 16f
                    )

                    CherrypicNewText(
                        "${(tip.density * 100).roundToInt()}%",
                        color = STICKIT_GRAY50,
                        fontSize = 8f,
                        lineHeight = 16f
                    )
                }

                Slider(
                    value = tip.density,
                    onValueChange = onDensityChanged,
                    valueRange = 0.01f..1f,
                    onValueChangeFinished = onChanged
                )

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    CherrypicNewText(
                        R.string.canvas_page_brush_view_tip_random,
                        color = CHERRYPIC_TRUE_BLACK,
                        fontSize = 11f,
                        lineHeight = 16f
                    )

                    CherrypicNewText(
                        "${(tip.random * 100).roundToInt()}%",
                        color = STICKIT_GRAY50,
                        fontSize = 8f,
                        lineHeight = 16f
                    )
                }

                // Without a valueRange this slider uses the Slider default of 0 to 1, so random
                // can reach 0.
                Slider(
                    value = tip.random,
                    onValueChange = onRandomChanged,
                    onValueChangeFinished = onChanged
                )

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    CherrypicNewText(
                        R.string.canvas_page_brush_view_tip_spacing,
                        color = CHERRYPIC_TRUE_BLACK,
                        fontSize = 11f,
                        lineHeight = 16f
                    )

                    CherrypicNewText(
                        "${(tip.spacing * 100).roundToInt()}%",
                        color = STICKIT_GRAY50,
                        fontSize = 8f,
                        lineHeight = 16f
                    )
                }

                Slider(
                    value = tip.spacing,
                    onValueChange = onSpacingChanged,
                    valueRange = 0.01f..1f,
                    onValueChangeFinished = onChanged
                )
            }

        }
    }
}

/**
 * Follows the same pattern as the tip editor for pressure size and opacity, both on the default 0
 * to 1 range. onChanged fires only when a drag ends. This section starts collapsed.
 */
@Composable
fun BrushPressureOptionView(
    pressure: PressureOption,
    onSizeChanged: (size: Float) -> Unit,
    onOpacityChanged: (opacity: Float) -> Unit,
    onChanged: () -> Unit

) {
    val open = rememberSaveable { mutableStateOf(false) }

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .clickable {
                    open.value = !open.value
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            CherrypicNewIcon(
                resId = R.drawable.ic_toggle,
                size = 14.dp,
                iconSize = 40.dp,
            )

            CherrypicNewText(
                R.string.canvas_page_brush_view_pressure,
                color = CHERRYPIC_TRUE_BLACK,
                fontSize = 12f,
                lineHeight = 16f
            )
        }

        if(open.value) {
            Column(
                modifier = Modifier.padding(start = 40.dp, end = 20.dp).fillMaxWidth()
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    CherrypicNewText(
                        R.string.canvas_page_brush_view_pressure_size,
                        color = CHERRYPIC_TRUE_BLACK,
                        fontSize = 11f,
                        lineHeight = 16f
                    )

                    CherrypicNewText(
                        "${(pressure.size * 100).roundToInt()}%",
                        color = STICKIT_GRAY50,
                        fontSize = 8f,
                        lineHeight = 16f
                    )
                }

                Slider(
                    value = pressure.size,
                    onValueChange = onSizeChanged,
                    onValueChangeFinished = onChanged
                )

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    CherrypicNewText(
                        R.string.canvas_page_brush_view_pressure_opacity,
                        color = CHERRYPIC_TRUE_BLACK,
                        fontSize = 11f,
                        lineHeight = 16f
                    )

                    CherrypicNewText(
                        "${(pressure.opacity * 100).roundToInt()}%",
                        color = STICKIT_GRAY50,
                        fontSize = 8f,
                        lineHeight = 16f
                    )
                }

                Slider(
                    value = pressure.opacity,
                    onValueChange = onOpacityChanged,
                    onValueChangeFinished = onChanged
                )
            }
        }
    }
}

/**
 * Shows BrushView in a 260 dp dialog on tablets and in a bottom sheet on other devices. Both
 * containers use the key "brushStudioMobile", and brush changes are passed on unchanged to
 * changeBrush. Closing is handled by the container through onDismissRequest.
 */
@Composable
fun BrushViewPopupComposable(
    onDismissRequest : () -> Unit, changeBrush : (Brush, Int) -> Unit, navigateToSubscriptionPlanPage: () -> Unit
) {
    if(isTablet()) {
        CherrypicNewDialog(
            onDismissRequest = onDismissRequest,
            modifier = Modifier.width(260.dp),
            key = "brushStudioMobile"
        ) {
            BrushView(
                navigateToSubscriptionPlanPage = navigateToSubscriptionPlanPage,
                onChangeBrush = { brush, index -> changeBrush(brush, index) }
            )
        }
    } else {
        CherrypicNewBottomSheet(
            onDismissRequest = onDismissRequest,
            key = "brushStudioMobile"
        ) {
            BrushView(
                navigateToSubscriptionPlanPage = navigateToSubscriptionPlanPage,
                onChangeBrush = { brush, index -> changeBrush(brush, index) }
            )
        }
    }

}
