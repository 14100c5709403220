/*
 * Closes the media menu, then asks checkExternalImagePermission to run a SelectImagesAndOpenPicker
 * action built from the same selector, tablet flag, layout scope and picker callbacks. Whether and
 * when that action runs depends on the permission check.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import androidx.compose.foundation.layout.BoxWithConstraintsScope

import com.pellavio.cherrypic.application.activity.MainActivity
import com.pellavio.cherrypic.widgets.common.view.imagePicker.checkExternalImagePermission

class SelectImagesAndCloseMediaMenu(
    private val showMediaMenu: (Boolean) -> Unit,
    private val activity: MainActivity,
    private val showMiniImageSelector: (Boolean) -> Unit,
    private val isTablet: Boolean,
    private val thisCherrypicPageBase: BoxWithConstraintsScope,
    private val showImagePicker: (Boolean) -> Unit,
) : () -> Unit {
    override operator fun invoke() {
        // The menu is hidden before the permission request, so it stays closed even if the action
        // never runs.
        showMediaMenu(false)
        checkExternalImagePermission(
            activity = activity,
            action = SelectImagesAndOpenPicker(
                showMiniImageSelector = showMiniImageSelector,
                isTablet = isTablet,
                thisCherrypicPageBase = thisCherrypicPageBase,
                showImagePicker = showImagePicker,
            )
        )
    }
}
