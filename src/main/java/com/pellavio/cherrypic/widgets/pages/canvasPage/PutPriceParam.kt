/*
 * Writes the held price into a Bundle under the key "price".
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import android.os.Bundle

class PutPriceParam(
    private val price: Int,
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle){
        bundle.putInt("price", price)
    }
}
