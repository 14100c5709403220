/*
 * Holds one shared Compose lambda that GlideImage can use as its failure content, so a failed load
 * draws FailedImageView inside the image's BoxScope.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.bigImageView

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

import com.skydoves.landscapist.glide.GlideImageState

internal object ComposableSingletonsBigImageViewKt {
    /**
     * Failure content for GlideImage: shows the failed-image placeholder.
     */
    val lambda1: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
        FailedImageView()
    }
}
