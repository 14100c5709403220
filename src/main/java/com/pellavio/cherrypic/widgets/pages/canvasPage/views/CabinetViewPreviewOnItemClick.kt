package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import com.pellavio.cherrypic.widgets.pages.canvasPage.objects.ItemInfo

import java.io.File

/**
 * No-op file/item callback for the CabinetView previews.
 */
internal object CabinetViewPreviewOnItemClick : (Pair<File, ItemInfo>) -> Unit {
    /**
     * Receives the file and item pair and discards it, so previews need no real file.
     */
    override fun invoke(info: Pair<File, ItemInfo>) {}
}
