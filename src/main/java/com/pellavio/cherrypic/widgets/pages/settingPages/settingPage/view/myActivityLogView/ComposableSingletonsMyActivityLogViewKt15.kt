/*
 * Holds one shared lazy-list item lambda that draws EmptyTableView at full width. It is built once
 * with the object, so every caller reuses the same instance.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.myActivityLogView

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ComposableSingletonsMyActivityLogViewKt15 {
  private val `lambda-1`: @Composable LazyItemScope.() -> Unit = { EmptyTableView(modifier = Modifier.fillMaxWidth()) }

  internal val lambda1: @Composable LazyItemScope.() -> Unit
    /**
     * Sets the JVM name of this getter to getLambda-1.
     */
    @JvmName("getLambda-1")
    get() = `lambda-1`
}
