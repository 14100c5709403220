/*
 * Marks an analytics Bundle as a text comment by setting "type" to "txt".
 */
package com.pellavio.cherrypic.repositories.repo

import android.os.Bundle

object CreateCommentTxtLogger : Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        bundle.putString("type", "txt")
    }
}
