/*
 * Holds six composable lambdas that each draw one fixed layer-guide image through StickitImage
 * inside a BoxScope. Because they are properties of an object, each lambda is built once and
 * reused by every caller that reads it. The first two apply no size to the image, while the other
 * four set an explicit width and height in dp. Callers pick an image by reading the matching
 * property, and nothing here holds state or needs calls in a particular order.
 */
package com.pellavio.cherrypic.widgets.pages.canvasGuidePage.views.guideContentDialog.views

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.stickitUi.component.image.StickitImage

@Suppress("ktlint:standard:backing-property-naming", "ktlint:standard:property-naming")
object ComposableSingletonsLayerGuideView {
    /**
     * The BoxScope receiver means these lambdas can only run as the content of a Box-style layout,
     * and internal keeps them visible only inside this module.
     */
    internal val lambda_1: @Composable BoxScope.() -> Unit = {
        StickitImage(
            imageRes = R.drawable.canvas_guide_page_layer_guide_item_empty,
            modifier = Modifier,
            contentDescription = "layer_empty_guide_button",
        )
    }
    /**
     * Like lambda_1, this passes a bare Modifier, so no size is forced here.
     */
    internal val lambda_2: @Composable BoxScope.() -> Unit = {
        StickitImage(
            imageRes = R.drawable.canvas_guide_page_layer_guide_item_empty_hold,
            modifier = Modifier,
            contentDescription = "layer_empty_hold_guide_button",
        )
    }
    /**
     * Each sized item has its own dimensions, for example 65 by 37 dp here against 89 by 37 dp for
     * the delete item, so a redrawn drawable may need its numbers here changed too.
     */
    internal val lambda_3: @Composable BoxScope.() -> Unit = {
        StickitImage(
            imageRes = R.drawable.canvas_guide_page_layer_guide_item_chname,
            modifier =
                Modifier
                    .size(65.dp, 37.dp),
            contentDescription = "layer_name_guide_button",
        )
    }
    internal val lambda_4: @Composable BoxScope.() -> Unit = {
        StickitImage(
            imageRes = R.drawable.canvas_guide_page_layer_guide_item_save,
            modifier =
                Modifier
                    .size(73.dp, 35.dp),
            contentDescription = "layer_save_guide_button",
        )
    }
    internal val lambda_5: @Composable BoxScope.() -> Unit = {
        StickitImage(
            imageRes = R.drawable.canvas_guide_page_layer_guide_item_delete,
            modifier =
                Modifier
                    .size(89.dp, 37.dp),
            contentDescription = "layer_delete_guide_button",
        )
    }
    /**
     * The contentDescription values are literal strings rather than string resources, so they are
     * not localized.
     */
    internal val lambda_6: @Composable BoxScope.() -> Unit = {
        StickitImage(
            imageRes = R.drawable.canvas_guide_page_layer_guide_item_alpha,
            modifier =
                Modifier
                    .size(73.dp, 35.dp),
            contentDescription = "layer_transparency_guide_button",
        )
    }
}
