/*
 * Lets a Row place the cabinet select-control footer by invoking this object, which passes its
 * view model to MyPageCabinetSelectControlFooter.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.selectControlFooter.MyPageCabinetSelectControlFooter

internal class CabinetSelectFooter(
    private val cabinetViewModel: MyCabinetViewModel,
) {
    @Composable
    operator fun RowScope.invoke() {
        MyPageCabinetSelectControlFooter(cabinetViewModel)
    }
}
