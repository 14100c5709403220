/*
 * Binds one favorite color Int to a selection callback and passes that captured value on every
 * invoke.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

private class ColorViewSelectFavoriteAction(
    private val selectFavoriteColor: (Int) -> Unit,
    private val favoriteColor: Int,
) : () -> Unit {
    override fun invoke() = selectFavoriteColor(favoriteColor)
}
