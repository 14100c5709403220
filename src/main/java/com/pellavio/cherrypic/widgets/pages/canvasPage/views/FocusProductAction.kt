package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import com.pellavio.cherrypic.utils.pair.SaveablePairInt
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

// Tapping the already focused product clears the focus.
internal fun MyCabinetViewModel.focusProductAction(idx: Int): () -> Unit = {
    focusItem(
        if (this.focusedProduct.value?.first == idx) null
        else SaveablePairInt(idx, this.gridItemList[idx])
    )
}
