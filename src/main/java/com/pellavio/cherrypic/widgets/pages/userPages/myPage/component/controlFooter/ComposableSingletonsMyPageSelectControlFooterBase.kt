package com.pellavio.cherrypic.widgets.pages.userPages.myPage.component.controlFooter

import androidx.compose.runtime.Composable

// Empty content used as a default by the select control footer.
internal object ComposableSingletonsMyPageSelectControlFooterBase {
    /**
     * Shared empty content, so callers without a slot pass one instance.
     */
    internal val lambda1: @Composable () -> Unit = {}
}
