package com.pellavio.cherrypic.widgets.pages.notificationPage.dialog.sellDialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component.MyActivityLogTableFooter
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component.MyActivityLogTableSellPhoneHeader

/**
 * Each entry is one shared lambda instance, so lazy list items reuse the same object on every
 * recomposition instead of allocating a new one.
 */
object `ComposableSingletons$NotificationPageSellLogDialogKt` {
    /**
     * The integer is the lambda's composition key and must stay distinct among these entries.
     * False marks it untracked, which fits because it captures nothing.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = composableLambdaInstance(271509805, false, @Composable { _: LazyItemScope ->
        MyActivityLogTableFooter()
    }) as @Composable LazyItemScope.() -> Unit
    /**
     * The header gets an empty string and full width, so its content never depends on caller
     * state.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = composableLambdaInstance(1427222041, false, @Composable { _: LazyItemScope ->
        MyActivityLogTableSellPhoneHeader(Modifier.fillMaxWidth(), "")
    }) as @Composable LazyItemScope.() -> Unit
    internal val lambda_3: @Composable LazyItemScope.() -> Unit = composableLambdaInstance(-1695309680, false, @Composable { _: LazyItemScope ->
        MyActivityLogTableFooter()
    }) as @Composable LazyItemScope.() -> Unit
}
