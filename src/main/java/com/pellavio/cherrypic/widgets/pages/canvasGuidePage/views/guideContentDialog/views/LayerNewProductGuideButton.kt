/*
 * Draws the layer new product illustration from the Stickit UI drawables at a fixed 73 by 21.25
 * dp, as Box content in the layer guide.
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
 * It can only be called inside a Box content block because of its BoxScope receiver; its 21.25 dp
 * height is the same as the merge button.
 */
internal val LayerNewProductGuideButton: @Composable BoxScope.() -> Unit = {
        StickitImage(
            imageId = R.drawable.canvas_guide_page_layer_guide_item_new_product,
            contentDescription = "layer_new_product_guide_button",
            modifier = Modifier.size(
                width = 73.dp,
                height = 21.25.dp
            )
        )
    }
