/*
 * Adapts a dismiss callback that takes an optional file and item pair into a no-argument function
 * that always passes null.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import com.pellavio.cherrypic.widgets.pages.canvasPage.objects.ItemInfo

import java.io.File

internal class CabinetViewPhoneDismiss(
    private val onDismiss: (info: Pair<File?, ItemInfo?>?) -> Unit
) : () -> Unit {
    override fun invoke() {
        onDismiss(null)
    }
}
