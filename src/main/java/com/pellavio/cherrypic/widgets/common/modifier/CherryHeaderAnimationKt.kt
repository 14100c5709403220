/*
 * Makes layout size changes animate with a default tween instead of jumping straight to the new
 * size.
 */
package com.pellavio.cherrypic.widgets.common.modifier

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.ui.Modifier

fun Modifier.cherrypicHeaderAnimation() = run {
    animateContentSize(
        animationSpec = tween(),
    )
}
