/*
 * Toggles focus on the grid item at index j. Tapping the item that is already focused clears focus
 * with null. Any other tap focuses the pair of that index and its item.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import com.pellavio.cherrypic.utils.pair.SaveablePairInt
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

internal class FocusProductToggle(
    private val cabinetViewModel: MyCabinetViewModel,
    private val j: Int
) : () -> Unit {
    override fun invoke() {
        cabinetViewModel.focusItem(
            if (cabinetViewModel.focusedProduct.value?.first == j) {
                null
            } else {
                // j must be a valid index into gridItemList, or this lookup throws.
                SaveablePairInt(j, cabinetViewModel.gridItemList[j])
            }
        )
    }
}
