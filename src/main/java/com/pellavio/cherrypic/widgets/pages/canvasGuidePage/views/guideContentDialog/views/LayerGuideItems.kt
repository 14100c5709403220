package com.pellavio.cherrypic.widgets.pages.canvasGuidePage.views.guideContentDialog.views

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import anse.yeeun.stickit.ui.R as StickitR
import com.pellavio.cherrypic.R

/**
 * The layer guide's tool details (written where the first commit left them out, from
 * LayerGuideView's calls): each tool of the layer panel with its detail image and text.
 */
enum class EGuideLayerSetting(@DrawableRes private val imageRes: Int, @StringRes private val contentTextRes: Int) {
    LAYER_LOCK(StickitR.drawable.canvas_guide_page_layer_guide_image_lock, R.string.canvas_guide_page_layer_dialog_layer_setting_lock_content),
    LAYER_MERGE(StickitR.drawable.canvas_guide_page_layer_guide_image_merge, R.string.canvas_guide_page_layer_dialog_layer_setting_merge_content),
    LAYER_COPY(StickitR.drawable.canvas_guide_page_layer_guide_image_duplicate, R.string.canvas_guide_page_layer_dialog_layer_setting_copy_content),
    LAYER_NEW_PRODUCT(StickitR.drawable.canvas_guide_page_layer_guide_image_new_product, R.string.canvas_guide_page_layer_dialog_layer_setting_new_product_content),
    LAYER_DELETE(StickitR.drawable.canvas_guide_page_layer_guide_image_delete, R.string.canvas_guide_page_layer_dialog_layer_setting_delete_content),
    LAYER_TRANSPARENCY(StickitR.drawable.canvas_guide_page_layer_guide_image_alpha, R.string.canvas_guide_page_layer_dialog_layer_setting_transparency_content);

    fun getImageRes() = imageRes
    fun getContentTextRes() = contentTextRes
}

/** The layer guide's tool list rows: the panel's button images the singletons hold. */
@Composable internal fun BoxScope.LayerLockGuide() = LayerLockGuideButton(this)
@Composable internal fun BoxScope.LayerMergeGuide() = LayerMergeGuideButton(this)
@Composable internal fun BoxScope.LayerCopyGuide() = LayerCopyGuideButton(this)
@Composable internal fun BoxScope.LayerCreateNewProductGuide() = LayerNewProductGuideButton(this)
@Composable internal fun BoxScope.LayerDeleteGuide() = LayerDeleteGuideButton(this)
@Composable internal fun BoxScope.LayerTransparentGuide() = ComposableSingletonsLayerGuideView.lambda_6(this)
