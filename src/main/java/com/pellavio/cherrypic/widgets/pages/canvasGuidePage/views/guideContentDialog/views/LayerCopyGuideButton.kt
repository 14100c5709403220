/*
 * Draws the layer duplicate illustration from the Stickit UI drawables at a fixed 73 by 21.75 dp,
 * as content for a Box in the layer guide.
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
 * As a BoxScope extension, it can only be called inside a Box content block, where the caller
 * decides its alignment.
 */
internal val LayerCopyGuideButton: @Composable BoxScope.() -> Unit = {
        StickitImage(
            imageId = R.drawable.canvas_guide_page_layer_guide_item_duplicate,
            contentDescription = "layer_copy_guide_button",
            modifier = Modifier.size(
                width = 73.dp,
                height = 21.75.dp
            )
        )
    }
