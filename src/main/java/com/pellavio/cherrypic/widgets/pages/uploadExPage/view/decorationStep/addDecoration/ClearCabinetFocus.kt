/*
 * Returns a callback that clears the cabinet view model's focused item by focusing null.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.addDecoration

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

fun ClearCabinetFocus(cabinetViewModel: MyCabinetViewModel): () -> Unit = {
    cabinetViewModel.focusItem(null)
}
