/*
 * Shows the guide of one canvas tool in a bordered card, with a confirm button that calls the
 * close callback. The tablet and mobile entry points differ only in width and centring, and both
 * go through GuideDialog. GuideDialog picks the content for the given guide in one of three ways:
 * Pages shows a header over a swipeable pager with a set page count, Texts shows a header over one
 * text block, and some tools use their own view. Only the layer view can hide the confirm button,
 * through shared closeVisible state.
 */
package com.pellavio.cherrypic.widgets.pages.canvasGuidePage.views.guideContentDialog

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import anse.yeeun.stickit.ui.R as UiR
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.guide.EGuideCanvas
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.enumData.type.isTablet
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY80
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.pages.canvasGuidePage.views.guideContentDialog.views.ComposableSingletonsCabinetGuideViewKt
import com.pellavio.cherrypic.widgets.pages.canvasGuidePage.views.guideContentDialog.views.ComposableSingletonsColorGuideViewKt
import com.pellavio.cherrypic.widgets.pages.canvasGuidePage.views.guideContentDialog.views.ComposableSingletonsLassoGuideViewKt
import com.pellavio.cherrypic.widgets.pages.canvasGuidePage.views.guideContentDialog.views.ComposableSingletonsPageGuideView
import com.pellavio.cherrypic.widgets.pages.canvasGuidePage.views.guideContentDialog.views.ComposableSingletonsPenGuideView
import com.pellavio.cherrypic.widgets.pages.canvasGuidePage.views.guideContentDialog.views.LayerGuideView
import com.pellavio.cherrypic.widgets.pages.canvasGuidePage.views.guideContentDialog.views.SpoidGuideView
import com.pellavio.cherrypic.widgets.pages.canvasGuidePage.views.guideContentDialog.views.StickerGuideView
import com.pellavio.cherrypic.widgets.pages.canvasGuidePage.views.guideContentDialog.views.StickitGuideHeaderContent
import com.pellavio.cherrypic.widgets.pages.canvasGuidePage.views.guideContentDialog.views.StickitGuideTextContent
import com.pellavio.cherrypic.widgets.pages.canvasGuidePage.views.guideContentDialog.views.UndoRedoGuideView
import com.pellavio.cherrypic.widgets.pages.canvasGuidePage.views.guideContentDialog.views.eraserGuideLambda
import com.pellavio.cherrypic.widgets.pages.canvasGuidePage.views.guideContentDialog.views.imageGuideLambda

/** The guide of the selected tool in a dialog that is wider on wide screens. */
@Composable
fun CanvasGuidePageGuideContentDialogTablet(
    setSelectedGuideNull: () -> Unit,
    selectedGuideValue: EGuideCanvas,
    screenTypeState: State<ETypeScreenByWidth>,
) {
    // The box fills the screen to centre the card. A tablet screen type gives a 480 dp width, and
    // any other type gives 340 dp, the same as the mobile dialog.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        GuideDialog(Modifier.width(if (screenTypeState.value.isTablet) 480.dp else 340.dp), setSelectedGuideNull, selectedGuideValue)
    }
}

/** The guide of the selected tool in a dialog sized for phones. */
@Composable
fun CanvasGuidePageGuideContentDialogMobile(
    modifier: Modifier = Modifier,
    setSelectedGuideNull: () -> Unit,
    selectedGuideValue: EGuideCanvas,
) = GuideDialog(modifier.width(340.dp), setSelectedGuideNull, selectedGuideValue)

@Composable
private fun GuideDialog(modifier: Modifier, close: () -> Unit, guide: EGuideCanvas) {
    // Keyed on guide, so opening another guide resets the confirm button to visible.
    val closeVisible = remember(guide) { mutableStateOf(true) }
    // The height is capped at 560 dp, so long content is limited to that height.
    CherrypicNewSurface(
        modifier = modifier.heightIn(max = 560.dp).testTag("canvas_guide_content_dialog"),
        shape = RoundedCornerShape(8.dp),
        color = STICKIT_GRAY100,
        shadowElevation = 4.dp,
        border = BorderStroke(1.dp, STICKIT_GRAY80),
    ) {
        Column(modifier = Modifier.padding(bottom = 12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            when (guide) {
                // The number passed is the page count. The content lambda receives the page index.
                EGuideCanvas.PEN -> Pages(R.string.canvas_guide_page_pen_dialog_title, UiR.drawable.canvas_page_pen_tool_icon, 2, ComposableSingletonsPenGuideView.lambda_1)
                EGuideCanvas.ERASER -> Pages(R.string.canvas_guide_page_eraser_dialog_title, UiR.drawable.canvas_page_eraser_tool_icon, 2, eraserGuideLambda)
                EGuideCanvas.COLOR -> Pages(R.string.canvas_guide_page_color_dialog_title, UiR.drawable.canvas_page_spoid_tool_icon, 2, ComposableSingletonsColorGuideViewKt.lambda_1)
                EGuideCanvas.SPOID -> SpoidGuideView()
                // Pen size and transparency have a single page, so they use Texts with no pager.
                EGuideCanvas.PEN_SIZE -> Texts(R.string.canvas_guide_page_ic_pen_size_dialog_title, UiR.drawable.canvas_page_pen_tool_icon, R.string.canvas_guide_page_pen_size_dialog_subtitle_1, R.string.canvas_guide_page_pen_size_dialog_content_1_stickit)
                EGuideCanvas.PEN_TRANSPARENCY -> Texts(R.string.canvas_guide_page_ic_pen_tranparency_dialog_title, UiR.drawable.canvas_page_pen_tool_icon, R.string.canvas_guide_page_pen_alpha_dialog_subtitle_1, R.string.canvas_guide_page_pen_alpha_dialog_content_1_stickit)
                EGuideCanvas.LASSO -> Pages(R.string.canvas_guide_page_lasso_dialog_title, UiR.drawable.canvas_page_lasso_tool_icon, 2, ComposableSingletonsLassoGuideViewKt.lambda1)
                // Page 0 shows the first subtitle and content, and any other index shows the
                // second. With a count of 2, that is page 1.
                EGuideCanvas.SELECT -> Pages(R.string.canvas_guide_page_select_dialog_title, UiR.drawable.canvas_page_select_tool_icon, 2) { page ->
                    if (page == 0) StickitGuideTextContent(R.string.canvas_guide_page_select_dialog_subtitle_1, R.string.canvas_guide_page_select_dialog_content_1)
                    else StickitGuideTextContent(R.string.canvas_guide_page_select_dialog_subtitle_2, R.string.canvas_guide_page_select_dialog_content_2)
                }
                EGuideCanvas.UNDO -> UndoRedoGuideView()
                // The page guide is the only Pages guide here with 3 pages.
                EGuideCanvas.PAGE -> Pages(R.string.canvas_guide_page_page_dialog_title, UiR.drawable.canvas_page_page_add_fg_icon, 3, ComposableSingletonsPageGuideView.lambda_1)
                EGuideCanvas.STICKER -> StickerGuideView()
                EGuideCanvas.CABINET -> Pages(R.string.canvas_guide_page_cabinet_dialog_title, UiR.drawable.all_cabinet_icon, 2, ComposableSingletonsCabinetGuideViewKt.lambda_1)
                EGuideCanvas.IMAGE -> Pages(R.string.canvas_guide_page_image_dialog_title, UiR.drawable.canvas_page_image_icon, 2, imageGuideLambda)
                // The layer view gets its own 4-page pager and a callback that writes
                // closeVisible. Passing false hides the confirm button until true is passed again
                // or the guide changes.
                EGuideCanvas.LAYER -> LayerGuideView(rememberPagerState { 4 }) { closeVisible.value = it }
            }
            if (closeVisible.value) {
                TextButton(onClick = close, modifier = Modifier.testTag("canvas_guide_content_close")) {
                    StickitText(R.string.common_button_confirm, color = STICKIT_GRAY0)
                }
            }
        }
    }
}

/**
 * The page count is read through the lambda of rememberPagerState.
 */
@Composable
private fun Pages(@StringRes title: Int, @DrawableRes icon: Int, count: Int, page: @Composable PagerScope.(Int) -> Unit) {
    StickitGuideHeaderContent(titleRes = title, iconRes = icon)
    HorizontalPager(state = rememberPagerState { count }, modifier = Modifier.fillMaxWidth().padding(top = 16.dp), pageContent = page)
}

@Composable
private fun Texts(@StringRes title: Int, @DrawableRes icon: Int, @StringRes subtitle: Int, @StringRes content: Int) {
    // The same header as Pages, followed by a single subtitle and content block with 20 dp
    // padding.
    StickitGuideHeaderContent(titleRes = title, iconRes = icon)
    Box(Modifier.padding(20.dp)) { StickitGuideTextContent(subtitle, content) }
}
