/*
 * Two background modes, gallery and template, each with a tag and a label resource for segmented
 * buttons. Gallery is the default.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep

import androidx.annotation.StringRes
import com.pellavio.cherrypic.R

enum class EModeBackgroundSelect(
    override val tag: String,
    @StringRes override val textRes: Int,
) : SegmentedButtonsEntry {
    GALLERY("uploadExViewBackgroundModeGalleryButton", R.string.upload_ex_background_mode_gallery),
    TEMPLATE("uploadExViewBackgroundModeTemplateButton", R.string.upload_ex_background_mode_template);

    companion object {
        fun default() = GALLERY

        /**
         * values() returns a new array on each call, in declaration order: GALLERY, then TEMPLATE.
         */
        fun listOf(): Array<EModeBackgroundSelect> = values()
    }
}
