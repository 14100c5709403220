package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component

import androidx.compose.runtime.Composable

// Draws the coin icon.
internal val TableRowLambda10: @Composable () -> Unit = { CoinIcon() }
