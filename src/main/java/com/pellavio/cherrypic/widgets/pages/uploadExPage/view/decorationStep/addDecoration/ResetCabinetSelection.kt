/*
 * Returns a callback that calls selectAllItems(false) on the cabinet view model, then clears its
 * focused item.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.addDecoration

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

fun ResetCabinetSelection(cabinetViewModel: MyCabinetViewModel): () -> Unit = {
    cabinetViewModel.selectAllItems(false)
    cabinetViewModel.focusItem(null)
}
