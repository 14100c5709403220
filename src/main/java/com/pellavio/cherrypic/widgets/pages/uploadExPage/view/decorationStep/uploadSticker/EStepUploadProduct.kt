/*
 * Names the two upload-product stages, image selection and information entry.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.uploadSticker

enum class EStepUploadProduct {
    SELECT_IMAGE,
    WRITE_INFORMATION
}
