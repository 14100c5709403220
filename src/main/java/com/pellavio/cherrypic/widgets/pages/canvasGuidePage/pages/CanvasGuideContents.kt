/*
 * Draws the tool buttons of the canvas guide and lays them out for phones. Each small composable
 * draws one tool's button and, when tapped, passes that tool's EGuideCanvas to setGuide.
 * CanvasGuidePageMobile puts the page tool beside the back button, a scrolling row of items under
 * it, and the remaining tools in a flow row at the bottom. Every button is wrapped in a
 * GuideSurface whose selected flag comes from getSelected: null while no guide is open, true or
 * false otherwise.
 */
package com.pellavio.cherrypic.widgets.pages.canvasGuidePage.pages

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.data.enumData.guide.EGuideCanvas
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManager
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.pages.canvasGuidePage.components.GuideSurface
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.CanvasPageIconButton

// The tool buttons of the guide pages: each stands for one canvas tool and, when tapped, opens the
// guide of that tool through setGuide.

@Composable
private fun GuideToolButton(@DrawableRes icon: Int, guide: EGuideCanvas, iconSize: Dp, setGuide: (EGuideCanvas) -> Unit) =
    CanvasPageIconButton(iconId = icon, selectedColor = Color.Transparent, onTouched = { setGuide(guide) }, selected = false, tag = "guide_${guide.name.lowercase()}", iconSize = iconSize)

/**
 * Icon sizes differ by tool: page and eraser use 20 dp, sticker 22 dp and pen 24 dp. The test tag
 * comes from the lowercased guide name, so PAGE gives guide_page.
 */
@Composable
internal fun pageGuideContent(setGuide: (EGuideCanvas) -> Unit) = GuideToolButton(R.drawable.canvas_page_page_add_fg_icon, EGuideCanvas.PAGE, 20.dp, setGuide)

@Composable
internal fun stickerGuideContent(setGuide: (EGuideCanvas) -> Unit) = GuideToolButton(R.drawable.canvas_page_new_product_icon, EGuideCanvas.STICKER, 22.dp, setGuide)

/**
 * CabinetGuideButton and ImageGuideButton take setGuide and return a composable, which is invoked
 * at once.
 */
@Composable
internal fun cabinetGuideContent(setGuide: (EGuideCanvas) -> Unit) = CabinetGuideButton(setGuide)()

@Composable
internal fun imageGuideContent(setGuide: (EGuideCanvas) -> Unit) = ImageGuideButton(setGuide)()

@Composable
internal fun penGuideContent(setGuide: (EGuideCanvas) -> Unit) = GuideToolButton(R.drawable.canvas_page_pen_tool_icon, EGuideCanvas.PEN, 24.dp, setGuide)

@Composable
internal fun eraserGuideContent(setGuide: (EGuideCanvas) -> Unit) = GuideToolButton(R.drawable.canvas_page_eraser_tool_icon, EGuideCanvas.ERASER, 20.dp, setGuide)

/** The colour tool: a swatch of the theme colour, as the canvas shows the current colour. */
@Composable
internal fun colorGuideContent(setGuide: (EGuideCanvas) -> Unit, colorManager: CherrypicColorManager) {
    // The 40 dp box is the tap target and carries the tag. The 20 dp circle inside it is filled
    // with colorManager.color60 and has a 2 dp grey ring.
    Box(modifier = Modifier.size(40.dp).cherrypicTag("guide_color").cherrypicClickable { setGuide(EGuideCanvas.COLOR) }, contentAlignment = Alignment.Center) {
        CherrypicNewSurface(modifier = Modifier.size(20.dp), shape = CircleShape, color = colorManager.color60, border = BorderStroke(2.dp, STICKIT_GRAY30))
    }
}

/**
 * Spoid, pen size, transparency and lasso reuse the composables named for the tablet guide page.
 */
@Composable
internal fun spoidGuideContent(setGuide: (EGuideCanvas) -> Unit) = CanvasGuidePageTabletSpoidTool(setGuide)

@Composable
internal fun penSizeGuideContent(setGuide: (EGuideCanvas) -> Unit) = CanvasGuidePageTabletBrushSize(setGuide)

@Composable
internal fun penTransparencyGuideContent(setGuide: (EGuideCanvas) -> Unit) = CanvasGuidePageTabletOpacity(setGuide)

@Composable
internal fun lassoGuideContent(setGuide: (EGuideCanvas) -> Unit) = CanvasGuidePageTabletLassoTool(setGuide)

@Composable
internal fun selectGuideContent(setGuide: (EGuideCanvas) -> Unit) = CanvasGuideSelectIcon(setGuide)

@Composable
internal fun undoGuideContent(setGuide: (EGuideCanvas) -> Unit) = CanvasGuideUndoIcon(setGuide)

/**
 * Draws the redo icon, even though the function name says undoAlt.
 */
@Composable
internal fun undoAltGuideContent(setGuide: (EGuideCanvas) -> Unit) = CanvasGuideRedoIcon(setGuide)

@Composable
internal fun layerGuideContent(setGuide: (EGuideCanvas) -> Unit) = CanvasGuideLayerIcon(setGuide)

/**
 * The guide page on phones: the canvas tools laid out as on the canvas, the selected one marked;
 * tapping one opens its guide.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CanvasGuidePageMobile(
    popBack: () -> Unit,
    selectedGuide: State<EGuideCanvas?>,
    setGuide: (EGuideCanvas) -> Unit,
) {
    // Remembered per State object and reads its value on each call. For example, with PEN
    // selected, PEN gives true and ERASER gives false. With nothing selected, every tool gives
    // null.
    val getSelected = remember(selectedGuide) {
        { item: EGuideCanvas -> if (selectedGuide.value == null) null else selectedGuide.value == item }
    }
    Column(modifier = Modifier.fillMaxSize()) {
        Row(modifier = Modifier.fillMaxWidth().padding(start = 12.dp, top = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            // Back is enabled only while no guide dialog is open.
            TextButton(onClick = popBack, enabled = selectedGuide.value == null) {
                StickitText(com.pellavio.cherrypic.R.string.common_button_back, color = STICKIT_GRAY0)
            }
            Spacer(Modifier.width(8.dp))
            GuideSurface(selected = getSelected(EGuideCanvas.PAGE)) { pageGuideContent(setGuide) }
        }
        // The row's predicate turns the null of the no-selection case into false.
        LazyRow(modifier = Modifier.padding(vertical = 8.dp), content = CanvasGuideItems({ getSelected(it) == true }, setGuide))
        // The weighted spacer pushes the flow row to the bottom of the page.
        Spacer(Modifier.weight(1f))
        FlowRow(modifier = Modifier.fillMaxWidth().padding(12.dp)) {
            // The tools appear in the flow row in list order, each with 2 dp padding.
            listOf(
                EGuideCanvas.PEN to @Composable { penGuideContent(setGuide) },
                EGuideCanvas.ERASER to @Composable { eraserGuideContent(setGuide) },
                EGuideCanvas.SPOID to @Composable { spoidGuideContent(setGuide) },
                EGuideCanvas.LASSO to @Composable { lassoGuideContent(setGuide) },
                EGuideCanvas.SELECT to @Composable { selectGuideContent(setGuide) },
                EGuideCanvas.UNDO to @Composable { undoGuideContent(setGuide) },
                EGuideCanvas.LAYER to @Composable { layerGuideContent(setGuide) },
                EGuideCanvas.STICKER to @Composable { stickerGuideContent(setGuide) },
            ).forEach { (guide, content) -> GuideSurface(modifier = Modifier.padding(2.dp), selected = getSelected(guide), content = content) }
            // Pen size and transparency follow the listed tools as the last two cells.
            GuideSurface(modifier = Modifier.padding(2.dp), selected = getSelected(EGuideCanvas.PEN_SIZE)) { penSizeGuideContent(setGuide) }
            GuideSurface(modifier = Modifier.padding(2.dp), selected = getSelected(EGuideCanvas.PEN_TRANSPARENCY)) { penTransparencyGuideContent(setGuide) }
        }
    }
}
