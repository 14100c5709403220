/*
 * Draws the layer delete illustration from the Stickit UI drawables at a fixed 73 by 21.5 dp, as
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
 * The width is 73 dp, like the other layer guide buttons; only the height differs, here 21.5 dp,
 * the same as the lock button.
 */
internal val LayerDeleteGuideButton: @Composable BoxScope.() -> Unit = {
        StickitImage(
            imageId = R.drawable.canvas_guide_page_layer_guide_item_delete,
            contentDescription = "layer_delete_guide_button",
            modifier = Modifier.size(
                width = 73.dp,
                height = 21.5.dp
            )
        )
    }
