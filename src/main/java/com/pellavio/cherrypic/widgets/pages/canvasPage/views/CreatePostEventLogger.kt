/*
 * Copies the post's price, product, target and tag list into a Bundle supplied by the caller,
 * changing that Bundle in place.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import android.os.Bundle

internal class CreatePostEventLogger(
    private val price: Int,
    private val product: String,
    private val target: String,
    private val tag: List<String>,
) {

    operator fun invoke(
        logEventFirebase: Bundle,
    ) {
        logEventFirebase.putInt("price", price)
        logEventFirebase.putString("product", product)
        logEventFirebase.putString("target", target)
        // The tag list is converted to an array so that it fits putStringArray.
        logEventFirebase.putStringArray("tag", tag.toTypedArray())
    }
}
