/*
 * Shows the layer-tool guide as a fixed header above a horizontal pager, with each page built from
 * an image plus subtitle and body text. The caller owns the PagerState and a callback that shows
 * or hides the surrounding dialog's close button. Page indices 0 to 3 have content, and any other
 * index renders an empty scrolling column. On page 3, a list of six tappable layer-feature
 * previews can be swapped for a single feature's image and description. While that description is
 * open, the outer close button stays hidden, and the inner close button brings it back.
 */
package com.pellavio.cherrypic.widgets.pages.canvasGuidePage.views.guideContentDialog.views

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY80
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY95
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.stickitUi.component.button.StickitDialogCloseButton
import com.pellavio.cherrypic.widgets.common.component.button.StickitButtonNoStyle
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.pages.canvasGuidePage.components.CanvasPageGuideImage

/**
 * The opt-in is required because HorizontalPager and PagerState, as used here, are marked with
 * ExperimentalFoundationApi.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LayerGuideView(
    pagerState: PagerState,
    setCloseButtonVisible: (Boolean) -> Unit
) {
    // The header is composed outside the pager, so it stays in place while the user swipes between
    // pages.
    StickitGuideHeaderContent(
        titleRes = R.string.canvas_guide_page_layer_dialog_title,
        iconRes = anse.yeeun.stickit.ui.R.drawable.canvas_page_layer_tool_icon,
        iconPadding = 20.dp
    )
    // The pager reads and writes the caller's PagerState, so the page count and current page come
    // from that state. Scrolling here is visible to whoever else holds it.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxWidth()
    ) { currentPage ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 20.dp,
                )
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each page gets its own vertical scroll state, because rememberScrollState is called
            // inside the page lambda. Tall content scrolls within the pager's width, minus 20dp of
            // padding on each side.
            when (currentPage) {
                // Pages 0 to 2 share one layout: a 6dp gap, a 117 by 173 dp image, a 12dp gap,
                // then the subtitle and content text. Only the resources differ between them.
                0 -> {
                    Spacer(Modifier.height(6.dp))
                    CanvasPageGuideImage(
                        imageRes = anse.yeeun.stickit.ui.R.drawable.canvas_guide_page_layer_guide_1,
                        modifier = Modifier.size(
                            width = 117.dp,
                            height = 173.dp
                        )
                    )
                    Spacer(Modifier.height(12.dp))
                    StickitGuideTextContent(
                        subtitle = R.string.canvas_guide_page_layer_dialog_subtitle_1,
                        content = R.string.canvas_guide_page_layer_dialog_content_1_stickit
                    )
                }

                // Same layout as page 0, with the second image and the second subtitle and content
                // strings.
                1 -> {
                    Spacer(Modifier.height(6.dp))
                    CanvasPageGuideImage(
                        imageRes = anse.yeeun.stickit.ui.R.drawable.canvas_guide_page_layer_guide_2,
                        modifier = Modifier.size(
                            width = 117.dp,
                            height = 173.dp
                        )
                    )
                    Spacer(Modifier.height(12.dp))
                    StickitGuideTextContent(
                        subtitle = R.string.canvas_guide_page_layer_dialog_subtitle_2,
                        content = R.string.canvas_guide_page_layer_dialog_content_2
                    )
                }

                // Same layout again, using the third set of resources.
                2 -> {
                    Spacer(Modifier.height(6.dp))
                    CanvasPageGuideImage(
                        imageRes = anse.yeeun.stickit.ui.R.drawable.canvas_guide_page_layer_guide_3,
                        modifier = Modifier.size(
                            width = 117.dp,
                            height = 173.dp
                        )
                    )
                    Spacer(Modifier.height(12.dp))
                    StickitGuideTextContent(
                        subtitle = R.string.canvas_guide_page_layer_dialog_subtitle_3,
                        content = R.string.canvas_guide_page_layer_dialog_content_3_stickit
                    )
                }

                // Page 3 has two states driven by layerGuide. When it is null, the feature list is
                // shown. When it is set, only that feature's image and description are shown.
                3 -> {
                    // The selection is declared inside this branch, so it belongs to page 3's
                    // composition. rememberSaveable lets it persist across recreation as long as
                    // the value can be saved.
                    var layerGuide: EGuideLayerSetting? by rememberSaveable {
                        mutableStateOf(
                            null
                        )
                    }

                    // Opening a guide detail hides the dialog's own close button
                    fun setGuide(value: EGuideLayerSetting) {
                        // The selection is set before the outer close button is hidden. The inner
                        // close button undoes both steps in the same order.
                        layerGuide = value
                        setCloseButtonVisible(false)
                    }

                    Spacer(Modifier.height(2.dp))
                    // Detail state: the image sits directly under a 2dp gap, followed by a
                    // bordered description box and then a 14dp gap.
                    if (layerGuide != null) {
                        // A delegated state property cannot be smart-cast after the null check, so
                        // its value is read into a local. If that read returns null, the page
                        // Column is exited early.
                        val guideSetting = layerGuide ?: return@Column
                        // The detail image is 81 by 188 dp, which is narrower and taller than the
                        // 117 by 173 dp images on pages 0 to 2.
                        CanvasPageGuideImage(
                            imageRes = guideSetting.getImageRes(),
                            modifier = Modifier.size(
                                width = 81.dp,
                                height = 188.dp
                            )
                        )
                        // The description box spans the full page width inside a 1dp border with
                        // 3dp rounded corners.
                        CherrypicNewSurface(
                            modifier = Modifier.fillMaxWidth(),
                            color = STICKIT_GRAY95,
                            border = BorderStroke(
                                width = 1.dp,
                                color = STICKIT_GRAY90
                            ),
                            shape = RoundedCornerShape(3.dp)
                        ) {
                            Column(
                                horizontalAlignment = Alignment.Start
                            ) {
                                // The close button is aligned to the end of the box. Tapping it
                                // clears the selection, which brings back the list view, and makes
                                // the dialog's own close button visible again.
                                StickitDialogCloseButton(
                                    modifier = Modifier.align(Alignment.End)
                                ) {
                                    layerGuide = null
                                    setCloseButtonVisible(true)
                                }
                                // The text comes from the selected setting, is centered, and gets
                                // at least 70dp of height. This keeps the box from collapsing when
                                // the description is short.
                                StickitText(
                                    textId = guideSetting.getContentTextRes(),
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .heightIn(
                                            min = 70.dp,
                                        ),
                                    color = STICKIT_GRAY30,
                                    style = ETypographyStickit.newStyle(
                                        fontSize = 14.sp,
                                        lineHeight = 20.sp,
                                        fontWeight = FontWeight(500),
                                        textAlign = TextAlign.Center
                                    )
                                )
                            }
                        }
                        // This bottom gap applies only in the detail state. The list state uses
                        // 18dp before its own text.
                        Spacer(Modifier.height(14.dp))
                    } else {
                        // List state: a bordered surface stacks six buttons, each wrapping a
                        // preview of one layer feature.
                        CherrypicNewSurface(
                            color = STICKIT_GRAY100,
                            shape = RoundedCornerShape(1.59.dp),
                            border = BorderStroke(
                                width = 0.53125.dp,
                                color = STICKIT_GRAY80
                            )
                        ) {
                            Column(
                                modifier = Modifier.padding(horizontal = 4.dp),
                                horizontalAlignment = Alignment.Start
                            ) {
                                Spacer(Modifier.height(4.dp))
                                // Every button passes its own setting to setGuide, which switches
                                // the page to the detail state and hides the outer close button.
                                // The testTag values give UI tests a handle on each button.
                                StickitButtonNoStyle(
                                    onClick = { setGuide(EGuideLayerSetting.LAYER_LOCK) },
                                    testTag = "layer_lock_guide_button"
                                ) {
                                    LayerLockGuide()
                                }
                                Spacer(Modifier.height(4.25.dp))
                                // Selects the merge feature. The 4.25dp gap above it is the same
                                // as the one before the copy button.
                                StickitButtonNoStyle(
                                    onClick = { setGuide(EGuideLayerSetting.LAYER_MERGE) },
                                    testTag = "layer_merge_guide_button"
                                ) {
                                    LayerMergeGuide()
                                }
                                Spacer(Modifier.height(4.25.dp))
                                // Selects the copy feature.
                                StickitButtonNoStyle(
                                    onClick = { setGuide(EGuideLayerSetting.LAYER_COPY) },
                                    testTag = "layer_copy_guide_button"
                                ) {
                                    LayerCopyGuide()
                                }
                                Spacer(Modifier.height(3.75.dp))
                                // Selects the new-product feature. The gaps around it are 3.75dp
                                // above and 4dp below.
                                StickitButtonNoStyle(
                                    onClick = { setGuide(EGuideLayerSetting.LAYER_NEW_PRODUCT) },
                                    testTag = "layer_new_product_guide_button"
                                ) {
                                    LayerCreateNewProductGuide()
                                }
                                Spacer(Modifier.height(4.dp))
                                // Selects the delete feature.
                                StickitButtonNoStyle(
                                    onClick = { setGuide(EGuideLayerSetting.LAYER_DELETE) },
                                    testTag = "layer_delete_guide_button"
                                ) {
                                    LayerDeleteGuide()
                                }
                                Spacer(Modifier.height(3.5.dp))
                                // Selects the transparency feature, which is the last row. A 4dp
                                // gap closes the list.
                                StickitButtonNoStyle(
                                    onClick = { setGuide(EGuideLayerSetting.LAYER_TRANSPARENCY) },
                                    testTag = "layer_transparency_guide_button"
                                ) {
                                    LayerTransparentGuide()
                                }
                                Spacer(Modifier.height(4.dp))
                            }
                        }
                        // The subtitle and content for the fourth guide page appear only while no
                        // feature is selected. The detail state replaces them with the selected
                        // feature's description.
                        Spacer(Modifier.height(18.dp))
                        StickitGuideTextContent(
                            subtitle = R.string.canvas_guide_page_layer_dialog_subtitle_4,
                            content = R.string.canvas_guide_page_layer_dialog_content_4
                        )
                    }
                }
            }
        }
    }
}
