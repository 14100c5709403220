package com.pellavio.cherrypic.widgets.pages.canvasPage.views.assistant

import android.util.Base64

/**
 * Base64-decoding helper for the failed-draft image bytes.
 *
 * Decodes the UTF-8 bytes of the text captured by `UserMessageFailedItem`.
 */
internal class FailedItemBase64Decoder(
    private val text: String,
) : () -> ByteArray {
    /**
     * android.util.Base64.decode throws IllegalArgumentException on malformed input. An empty text
     * yields an empty array.
     */
    override fun invoke(): ByteArray =
        Base64.decode(text.toByteArray(), Base64.DEFAULT)
}
