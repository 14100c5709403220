/*
 * Binds one color Int to a remove-from-favorites callback, so each invoke passes that same fixed
 * value.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

private class ColorViewRemoveFavoriteAction(
    private val removeColorFromFavorite: (Int) -> Unit,
    private val colorInt: Int,
) : () -> Unit {
    override fun invoke() = removeColorFromFavorite(colorInt)
}
