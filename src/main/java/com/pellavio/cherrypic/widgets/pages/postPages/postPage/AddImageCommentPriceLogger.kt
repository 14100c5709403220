/*
 * Writes the stored price into a Bundle under the price key, overwriting any existing value.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import android.os.Bundle

class AddImageCommentPriceLogger(
    private val price: Int
) : (Bundle) -> Unit {
    override operator fun invoke(bundle: Bundle) {
        bundle.putInt("price", price)
    }
}
