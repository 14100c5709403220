/*
 * Adapts a favorite switch to the cabinet view model. The Boolean decides whether the product id
 * is added to or removed from favorites, and the caller's error and disconnect callbacks are
 * passed through.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

internal class FavoriteToggle(
    private val cabinetViewModel: MyCabinetViewModel,
    private val onError: (String) -> Unit, private val onDisconnected: () -> Unit
) : (Long, Boolean) -> Unit {
    override fun invoke(productId: Long, isFav: Boolean) {
        if (isFav) {
            cabinetViewModel.addFavoriteByProductId(productId, onError, onDisconnected)
        } else {
            cabinetViewModel.deleteFavoriteByProductId(productId, onError, onDisconnected)
        }
    }
}
