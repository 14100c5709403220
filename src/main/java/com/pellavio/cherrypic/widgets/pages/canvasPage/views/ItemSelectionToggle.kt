/*
 * Forwards a selection change to the view model. The caller passes the new state: true selects the
 * id and false unselects it.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

internal class ItemSelectionToggle(
    private val cabinetViewModel: MyCabinetViewModel,
) : (Long, Boolean) -> Unit {
    override fun invoke(id: Long, isSelected: Boolean) {
        if (isSelected) {
            cabinetViewModel.selectItem(id)
        } else {
            cabinetViewModel.unSelectItem(id)
        }
    }
}
