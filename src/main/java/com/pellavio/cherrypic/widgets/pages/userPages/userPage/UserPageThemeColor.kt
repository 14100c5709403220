/*
 * Starts a theme preview from the loaded user's color theme and sets the top app bar to its
 * color0.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

import androidx.compose.ui.graphics.Color
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManager

/**
 * 사용자 테마 컬러 적용
 */
fun applyUserThemeColor(
    viewModel: UserPageViewModel,
    colorManager: CherrypicColorManager,
    setTopAppBarColor: (Color) -> Unit,
) {
    // Nothing happens while no user is loaded.
    viewModel.userValue.value?.let {
        colorManager.startThemePreview(it.colorTheme)
        setTopAppBarColor(it.colorTheme.color0)
    }
}
