/*
 * Maps a product id and a desired favorite flag onto the cabinet view model, and can be passed
 * wherever a (Long, Boolean) -> Unit callback is expected.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

/**
 * 즐겨찾기 토글을 처리하는 헬퍼 클래스
 */
class FavoriteToggleHandler(
    private val cabinetViewModel: MyCabinetViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit
) : (Long, Boolean) -> Unit {
    override fun invoke(productId: Long, isFavorite: Boolean) {
        // True goes to the add call and false to the delete call, and both share the same error
        // and disconnect callbacks.
        if (isFavorite) {
            cabinetViewModel.addFavoriteByProductId(
                productId = productId,
                onError = onError,
                onDisconnected = onDisconnected
            )
        } else {
            cabinetViewModel.deleteFavoriteByProductId(
                productId = productId,
                onError = onError,
                onDisconnected = onDisconnected
            )
        }
    }
}
