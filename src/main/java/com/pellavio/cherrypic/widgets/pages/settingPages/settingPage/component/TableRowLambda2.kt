package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component

import androidx.compose.runtime.Composable

// Draws the coin icon.
internal val TableRowLambda2: @Composable () -> Unit = { CoinIcon() }
