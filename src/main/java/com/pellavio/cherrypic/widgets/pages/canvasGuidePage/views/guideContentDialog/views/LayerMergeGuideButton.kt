/*
 * Draws the layer merge illustration from the Stickit UI drawables at a fixed 73 by 21.25 dp, as
 * Box content in the layer guide.
 */
package com.pellavio.cherrypic.widgets.pages.canvasGuidePage.views.guideContentDialog.views

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.stickitUi.component.image.StickitImage

/**
 * The 21.25 dp height is the same as the new product button; the 73 dp width is the same as the
 * other layer guide buttons.
 */
internal val LayerMergeGuideButton: @Composable BoxScope.() -> Unit = {
        StickitImage(
            imageId = R.drawable.canvas_guide_page_layer_guide_item_merge,
            contentDescription = "layer_merge_guide_button",
            modifier = Modifier.size(
                width = 73.dp,
                height = 21.25.dp
            )
        )
    }
