package com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Row content for MyPagePostFolderBarBase: a spacer taking up the remaining width.
internal val `lambda-1`: @Composable RowScope.() -> Unit = {
    Spacer(modifier = Modifier.weight(1f))
}
