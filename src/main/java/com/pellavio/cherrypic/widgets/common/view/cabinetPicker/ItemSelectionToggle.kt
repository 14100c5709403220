/*
 * Flips whether this item's product ID is in the view model's selected list, ignoring both
 * arguments it is called with.
 */
package com.pellavio.cherrypic.widgets.common.view.cabinetPicker

import com.pellavio.cherrypic.models.vo.CabinetProductValue
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

internal class ItemSelectionToggle(
    private val cabinetViewModel: MyCabinetViewModel,
    private val item: CabinetProductValue
) : (Long, Boolean) -> Unit {
    override fun invoke(_t: Long, _t2: Boolean) {
        // Membership is read fresh on each call, so repeated taps on one item alternate between
        // selecting and unselecting it.
        if (cabinetViewModel.selectedItemList.contains(item.productId))
            cabinetViewModel.unSelectItem(item.productId)
        else cabinetViewModel.selectItem(item.productId)
    }
}
