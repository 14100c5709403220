/*
 * Enumerates two upload steps, DATA then AGREE, with ordinals 0 and 1.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

enum class UploadStep {
    DATA, AGREE
}
