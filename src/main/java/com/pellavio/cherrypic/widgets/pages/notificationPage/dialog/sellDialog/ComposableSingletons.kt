/*
 * Holds three composable list-item lambdas as fields of one object, so that lazy-list builders can
 * reuse the same instances on every composition; two draw the activity-log table footer and one
 * draws the sell-phone table header.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.dialog.sellDialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component.MyActivityLogTableFooter
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component.MyActivityLogTableSellPhoneHeader

object `ComposableSingletons$NotificationPageSellLogDialogKt` {
    /** Captures nothing, so the one instance serves every list. */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        MyActivityLogTableFooter()
    }
    /**
     * Header spans the full width and receives an empty string as its second argument.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        MyActivityLogTableSellPhoneHeader(Modifier.fillMaxWidth(), "")
    }
    /**
     * Same body as lambda_1, but kept as a separate instance.
     */
    internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
        MyActivityLogTableFooter()
    }
}
