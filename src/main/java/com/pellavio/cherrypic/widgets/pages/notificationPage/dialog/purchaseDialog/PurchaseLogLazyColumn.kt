/*
 * Builds the purchase log dialog's list content: a header, one row per entry in the view model's
 * purchase log list, then a footer. Each row is highlighted when it equals the focused log, and
 * clicking it focuses that log.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.dialog.purchaseDialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier

import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component.ItemPurchase
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component.MyActivityLogTableFooter

/**
 * Row weight comes from the RowScope receiver, so this builder must be created inside a Row.
 */
internal fun RowScope.PurchaseLogLazyColumn(
    viewModel: NotificationPagePurchaseLogDialogViewModel,
): LazyListScope.() -> Unit = {

    val modifier = Modifier.weight(1f)

    item {
        // The enclosing RowScope is passed explicitly; the returned builder is then invoked with
        // the item scope.
        PurchaseLogTableHeaderItem(this@PurchaseLogLazyColumn)(this)
    }

    items(viewModel.purchaseLogList) { item ->
        item.ItemPurchase(
            modifier = modifier,
            isFocused = viewModel.getFocusedPurchaseLog() == item,
            onClick = viewModel::focusPurchaseLog,
            focusedColor = getColorManager().color200,
        )
    }

    item {
        // The footer appears even when the list is empty.
        MyActivityLogTableFooter()
    }

}
