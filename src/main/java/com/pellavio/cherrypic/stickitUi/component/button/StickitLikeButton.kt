package com.pellavio.cherrypic.stickitUi.component.button

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Empty row content: the like button shows nothing from this slot.
 */
val stickitLikeButtonContent: @Composable RowScope.() -> Unit = {
}
