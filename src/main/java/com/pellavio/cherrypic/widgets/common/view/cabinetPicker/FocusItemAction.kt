/*
 * Toggles focus on one cabinet item: invoking it focuses this index and item, or clears focus when
 * this index is already focused.
 */
package com.pellavio.cherrypic.widgets.common.view.cabinetPicker

import com.pellavio.cherrypic.models.vo.CabinetProductValue
import com.pellavio.cherrypic.utils.pair.SaveablePairInt
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

internal class FocusItemAction(
    private val cabinetViewModel: MyCabinetViewModel,
    private val index: Int,
    private val item: CabinetProductValue
) : () -> Unit {
    override fun invoke() {
        // The check reads the current focus on each call, so with index 3 focused, tapping index 3
        // passes null and tapping index 5 passes a pair holding 5 and its item.
        cabinetViewModel.focusItem(
            if (cabinetViewModel.focusedProduct.value?.first == index) null
            else SaveablePairInt(index, item)
        )
    }
}
