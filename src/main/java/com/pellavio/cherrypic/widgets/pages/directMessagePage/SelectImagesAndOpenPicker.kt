/*
 * Shows the mini image selector; only on a tablet whose page is wider than 767 dp does it also
 * open the full image picker.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.unit.dp

class SelectImagesAndOpenPicker(
    private val showMiniImageSelector: (Boolean) -> Unit,
    private val isTablet: Boolean,
    private val thisCherrypicPageBase: BoxWithConstraintsScope,
    private val showImagePicker: (Boolean) -> Unit,
) : () -> Unit {
    override operator fun invoke() {
        showMiniImageSelector(true)
        if (isTablet && thisCherrypicPageBase.maxWidth > 767.dp) showImagePicker(true)
    }
}
