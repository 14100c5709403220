/*
 * Builds a callback that takes a product id and the wanted favorite state. True adds the product
 * to favorites and false deletes it, and both calls forward the error and disconnect callbacks.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

internal fun MyCabinetViewModel.favoriteToggleAction(
    onError: (String) -> Unit,
    onDisconnected: () -> Unit
): (Long, Boolean) -> Unit = { productId, isFavorite ->
    if (isFavorite) addFavoriteByProductId(
        productId,
        onError,
        onDisconnected
    ) else deleteFavoriteByProductId(productId, onError, onDisconnected)
}
