/*
 * Returns a lambda that calls navigateToSetting only when that lambda is invoked.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage.pages

import androidx.compose.runtime.Composable

@Composable
private fun UserPageNavigateToSettingClick(
    navigateToSetting: () -> Unit,
) = {
    navigateToSetting()
}
