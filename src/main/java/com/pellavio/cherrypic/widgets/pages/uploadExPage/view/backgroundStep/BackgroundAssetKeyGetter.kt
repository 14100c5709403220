/*
 * Maps a background asset to a comparable key: the URI for gallery backgrounds, the id for
 * template backgrounds, and null for any other kind.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep

private class BackgroundAssetKeyGetter(
    private val value: BackgroundAssetValue,
) : () -> Comparable<*>? {
    override fun invoke(): Comparable<*>? =
        when (this.value) {
            is BackgroundAssetValue.GalleryBackgroundValue -> this.value.uri
            is BackgroundAssetValue.TemplateBackgroundValue -> this.value.id
            else -> null
        }
}
