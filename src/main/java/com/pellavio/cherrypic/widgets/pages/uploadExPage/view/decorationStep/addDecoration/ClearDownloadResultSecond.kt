/*
 * Returns a callback identical in body to ClearDownloadResultFirst, calling clearDownloadResult on
 * the cabinet view model.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.addDecoration

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

fun ClearDownloadResultSecond(cabinetViewModel: MyCabinetViewModel): () -> Unit = {
    cabinetViewModel.clearDownloadResult()
}
