/*
 * Returns a lambda that calls blockUser only when that lambda is invoked.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage.pages

import androidx.compose.runtime.Composable

@Composable
private fun UserPageBlockUserClick(
    blockUser: () -> Unit,
) = {
    blockUser()
}
