/*
 * Acts as a (Long, Boolean) callback that adds or removes a cabinet product from favorites through
 * the view model, passing along its error and disconnect callbacks.
 */
package com.pellavio.cherrypic.widgets.common.view.cabinetPicker

import com.pellavio.cherrypic.models.vo.CabinetProductValue
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

internal class FavoriteToggle(
    private val item: CabinetProductValue,
    private val cabinetViewModel: MyCabinetViewModel,
    private val onError: (errorMessage: String) -> Unit,
    private val onDisconnected: () -> Unit,
) : (Long, Boolean) -> Unit {
    override fun invoke(itemId: Long, checked: Boolean) {
        // The choice depends only on item.isFavorite as it was captured at construction; neither
        // the itemId nor the checked argument is read.
        if (!item.isFavorite) {
            cabinetViewModel.addFavoriteByProductId(
                item.productId,
                onError,
                onDisconnected,
            )
        } else {
            cabinetViewModel.deleteFavoriteByProductId(
                item.productId,
                onError,
                onDisconnected,
            )
        }
    }
}
