/*
 * Composable callable that draws the purchase-menu activity-log header inside a RowScope captured
 * at construction, so it can be used where a lazy item is expected.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.dialog.purchaseDialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pellavio.cherrypic.data.enumData.menu.EMenuMyActivityLog
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.myActivityLogView.MyActivityLogTableHeader

internal class PurchaseLogTableHeaderItem(
    private val thisRow: RowScope
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Called on thisRow, so the header gets the captured row's scope rather than anything from
        // the lazy item scope.
        this.thisRow.MyActivityLogTableHeader(
            EMenuMyActivityLog.PURCHASE_MENU
        )
    }
}
