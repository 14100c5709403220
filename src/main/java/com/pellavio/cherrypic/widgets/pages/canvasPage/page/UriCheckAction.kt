/*
 * Forwards each Uri unchanged to the supplied checkURI callback.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.page

import android.net.Uri

internal class UriCheckAction(
    private val checkURI: (Uri) -> Unit,
) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        checkURI(uri)
    }
}
