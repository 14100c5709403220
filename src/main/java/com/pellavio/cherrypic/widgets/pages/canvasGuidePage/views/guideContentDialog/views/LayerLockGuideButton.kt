/*
 * Draws the layer lock illustration from the Stickit UI drawables at a fixed 73 by 21.5 dp, as Box
 * content in the layer guide.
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
 * The BoxScope receiver limits calls to a Box content block; the 21.5 dp height is the same as the
 * delete button and shorter than copy's 21.75 dp.
 */
internal val LayerLockGuideButton: @Composable BoxScope.() -> Unit = {
        StickitImage(
            imageId = R.drawable.canvas_guide_page_layer_guide_item_lock,
            contentDescription = "layer_lock_guide_button",
            modifier = Modifier.size(
                width = 73.dp,
                height = 21.5.dp
            )
        )
    }
