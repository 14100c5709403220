package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component

import androidx.compose.runtime.Composable

// Empty content slot.
internal val TableRowLambda12: @Composable () -> Unit = {}
