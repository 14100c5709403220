/*
 * Shows a single drawable resource inside a box whose size and position are set by the caller's
 * modifier.
 */
package com.pellavio.cherrypic.widgets.pages.canvasGuidePage.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewImage

@Composable
internal fun CanvasPageGuideImage(@DrawableRes imageRes: Int, modifier: Modifier) {
    Box(modifier = Modifier.then(modifier)) {
        // fillMaxSize stretches the image to the box's bounds, so the caller's modifier alone
        // decides how large it appears.
        CherrypicNewImage(
            imageRes = imageRes,
            modifier = Modifier.fillMaxSize(),
        )
    }
}
