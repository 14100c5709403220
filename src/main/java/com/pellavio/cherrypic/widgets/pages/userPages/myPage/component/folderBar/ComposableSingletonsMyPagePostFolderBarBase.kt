package com.pellavio.cherrypic.widgets.pages.userPages.myPage.component.folderBar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Empty row contents used as defaults by the post folder bar.
internal object ComposableSingletonsMyPagePostFolderBarBase {
    /**
     * Holding one shared empty slot means defaults reuse a single instance rather than a fresh
     * lambda.
     */
    internal val lambda1: @Composable RowScope.() -> Unit = {}

    /**
     * Second empty row slot, kept apart from lambda1.
     */
    internal val lambda2: @Composable RowScope.() -> Unit = {}
}
