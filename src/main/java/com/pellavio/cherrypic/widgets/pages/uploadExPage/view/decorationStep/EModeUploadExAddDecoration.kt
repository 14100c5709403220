/*
 * Declares two SegmentedButtonsEntry values, sticker and gallery, each pairing a string resource
 * id with a tag string; default() returns the sticker one.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep.SegmentedButtonsEntry

enum class EModeUploadExAddDecoration(
    override val textRes: Int,
    override val tag: String,
) : SegmentedButtonsEntry {
    STICKER_MODE(
        R.string.upload_ex_mode_decoration_sticker, "uploadExViewAddDecorationStickerMode"
    ),
    GALLERY_MODE(
        R.string.upload_ex_mode_decoration_gallery,
        "uploadExViewAddDecorationGalleryMode",
    ),
    /**
     * The semicolon ends the constant list so the companion object can follow.
     */
    ;

    companion object {
        fun default(): EModeUploadExAddDecoration {
            return STICKER_MODE
        }
    }
}
