/*
 * Fills an analytics Bundle for an image comment, storing usedSticker under "product" and treating
 * null as false.
 */
package com.pellavio.cherrypic.repositories.repo

import android.os.Bundle

class CreateCommentImgLogger(
    private val usedSticker: Boolean?,
) : Function1<Bundle, Unit> {
    override fun invoke(it: Bundle) {
        it.putString("type", "img")
        it.putBoolean("product", usedSticker ?: false)
    }
}
