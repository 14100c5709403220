/*
 * Returns a callback that calls clearDownloadResult on the given cabinet view model when invoked.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.addDecoration

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

fun ClearDownloadResultFirst(cabinetViewModel: MyCabinetViewModel): () -> Unit = {
    cabinetViewModel.clearDownloadResult()
}
