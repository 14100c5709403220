/*
 * Base64-decodes the second value of the view model's current page pair into bytes, returning null
 * when no pair exists.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import android.util.Base64

class CanvasThumbnailProvider(private val canvasViewModel: CanvasViewModel) : () -> ByteArray? {
    override fun invoke(): ByteArray? = canvasViewModel.getCurrentPageBase64()
        ?.second
        ?.toByteArray()
        ?.let{ Base64.decode(it, Base64.DEFAULT) }
}
